// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the campus app's backend: the one HTTP server behind every http://*.example/ host
 * the app names. The app reaches it through the JVM proxy settings (http.proxyHost/http.proxyPort),
 * so requests arrive with an absolute URI; only the path counts, matched without regard to case.
 * Replies are the {code, info, data} envelope the app reads; state lives in memory, loaded from
 * seed.json at start, and every reply is computed from it.
 *
 * Seeded accounts (password 123456 for all):
 *   user 1  13800000000  complete profile, school 1, résumé, Alipay bound, pay password 123456,
 *                        balance 128.50, applications/collections/sign-ups/notices/letters
 *   user 2  13900000000  complete profile, school 2, nothing else (no résumé)
 *   user 3  13700000000  registered only (no name/school/avatar: login leads to the profile form)
 *   club/union admins (server/Schools/login, users_name/passwords): club1 club2 club4 club5
 *   (clubs 1,2,4,5), branch1..branch4 (student-union branches 1..4).
 *
 * Payments answer unpaid and change no balance unless a test calls {@link #setPaid(boolean)}.
 * Run alone: java server.Server [port] (default 8080; prints the port).
 */
public class Server {

    /** A route: computes the reply (a Map/List for JSON, or byte[] for a file) from the request. */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    private static volatile boolean sPaid;

    /** Test hook: true makes recharges and withdrawals go through (balance and history change).
     *  Static, so it outlives a server: a test that sets it resets it. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    static boolean paid() {
        return sPaid;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer mHttp;
    private final Map<String, Handler> mRoutes = new HashMap<>();

    private Server(int port) throws IOException {
        store = Store.load();
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::serve);
        new AccountRoutes(this);
        new HomeRoutes(this);
        new ExamRoutes(this);
        new ClubRoutes(this);
        new MessageRoutes(this);
        new WalletRoutes(this);
        new BusinessRoutes(this);
        new MiscRoutes(this);
    }

    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.mHttp.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    /** Test hook: a copy of a table's rows as they are now (e.g. "letters"). */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row r : store.t(table)) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }

    /** Test hook: drops a table's rows whose key holds the value (e.g. a 学院's 系). */
    public synchronized void delete(String table, String key, Object value) {
        store.t(table).removeAll(store.where(table, key, value));
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.port());
    }

    //-- 路由表：路径不分大小写，去掉开头的斜杠，连续斜杠合并
    void route(String path, Handler h) {
        mRoutes.put(key(path), h);
    }

    static String key(String path) {
        String p = path.replace('\\', '/').replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.toLowerCase();
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = mRoutes.get(key(path));
            Object reply;
            if (h != null) {
                reply = h.handle(Req.read(ex));
            } else if ("GET".equals(ex.getRequestMethod())) {
                reply = file(path);
            } else {
                reply = env(404, "没有这个接口");
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                byte[] b = (byte[]) reply;
                send(ex, 200, path.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream", b);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(env(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    //-- 图片：上传的存在内存里（uploads/），种子图片在类路径 server/img/ 下
    byte[] file(String path) throws IOException {
        String p = key(path);
        byte[] up = store.files.get(p);
        if (up != null) {
            return up;
        }
        if (!p.startsWith("img/") || p.contains("..")) {
            return null;
        }
        InputStream in = Server.class.getResourceAsStream(p);
        return in == null ? null : readAll(in);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toByteArray();
    }

    //-- 回复信封 {code, info, data}
    static Map<String, Object> env(int code, String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("info", info);
        return m;
    }

    static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> m = env(200, info);
        m.put("data", data);
        return m;
    }

    /** A list reply: 200 with rows, or 201 "暂无数据" with [] when empty (callers read the last row). */
    static Map<String, Object> list(List<?> rows) {
        Map<String, Object> m = rows.isEmpty() ? env(201, "暂无数据") : env(200, "获取成功");
        m.put("data", rows);
        return m;
    }

    /** Rows after the one whose {@code key} equals the cursor (all rows when no cursor), at most n. */
    static List<Row> after(List<Row> rows, String key, String cursor, int n) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            from = -1;
            for (int i = 0; i < rows.size() && from < 0; i++) {
                if (rows.get(i).s(key).equals(cursor)) {
                    from = i + 1;
                }
            }
            //-- 游标那一行已被删掉时：列表按该键倒序，从第一个更小的开始
            double c = new Row().with(key, cursor).d(key);
            for (int i = 0; i < rows.size() && from < 0; i++) {
                if (rows.get(i).d(key) < c) {
                    from = i;
                }
            }
            from = from < 0 ? rows.size() : from;
        }
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size())));
    }

    /** 1-based page of n rows. */
    static List<Row> page(List<Row> rows, int page, int n) {
        int from = Math.max(page - 1, 0) * n;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size())));
    }

    /** Seconds as "yyyy-MM-dd HH:mm" for the few fields the app shows as they come. */
    static String date(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(secs * 1000));
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
