// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The server's state: named tables of rows, loaded from seed.json. In the seed, a time column
 * (a name ending in "time", e.g. add_time, end_time) holding a small number is a day offset from
 * the server's start (-2 = two days ago, 30 = in a month) and becomes Unix seconds here.
 * The seed's nested departments (院 → 系 "er" → 专业 "san") and job categories (→ "er") are
 * flattened into departments/systems/majors and categories.
 */
class Store {
    private final Map<String, List<Row>> mTables = new HashMap<>();
    /** Uploaded files by path without leading slash, e.g. "uploads/3.png". */
    final Map<String, byte[]> files = new HashMap<>();
    private final Random mRandom = new Random();

    static Store load() {
        Store st = new Store();
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                Server.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = now();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<Row> rows = st.t(e.getKey());
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                rows.add(row(el.getAsJsonObject(), now));
            }
        }
        //-- 院系专业三级、兼职分类两级拆成平表
        for (Row d : new ArrayList<>(st.t("departments"))) {
            for (Object o : (List<?>) d.remove("er")) {
                Row sys = (Row) o;
                for (Object m : (List<?>) sys.remove("san")) {
                    st.t("majors").add(((Row) m).with("system_id", sys.get("id"))
                            .with("department_id", d.get("id")).with("school_id", d.get("school_id")));
                }
                st.t("systems").add(sys.with("department_id", d.get("id")));
            }
        }
        for (Row c : new ArrayList<>(st.t("categories"))) {
            for (Object o : (List<?>) c.remove("er")) {
                st.t("categories").add(((Row) o).with("parent_id", c.get("cat_id")));
            }
            c.put("parent_id", 0);
        }
        return st;
    }

    private static Row row(JsonObject o, long now) {
        Row r = new Row();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            r.put(e.getKey(), value(e.getKey(), e.getValue(), now));
        }
        return r;
    }

    private static Object value(String key, JsonElement v, long now) {
        if (v.isJsonNull()) {
            return null;
        }
        if (v.isJsonObject()) {
            return row(v.getAsJsonObject(), now);
        }
        if (v.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : v.getAsJsonArray()) {
                l.add(value(key, x, now));
            }
            return l;
        }
        if (v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            if (key.endsWith("time") && Math.abs(d) < 100000) {
                return now + Math.round(d * 86400);
            }
            return d == Math.rint(d) ? (Object) (long) d : (Object) d;
        }
        if (v.getAsJsonPrimitive().isBoolean()) {
            return v.getAsBoolean();
        }
        return v.getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    List<Row> t(String table) {
        List<Row> rows = mTables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(table, rows);
        }
        return rows;
    }

    /** The first row whose column equals the value (compared as text), or null. */
    Row get(String table, String key, Object value) {
        String v = String.valueOf(value);
        for (Row r : t(table)) {
            if (r.s(key).equals(v)) {
                return r;
            }
        }
        return null;
    }

    List<Row> where(String table, String key, Object value) {
        String v = String.valueOf(value);
        List<Row> out = new ArrayList<>();
        for (Row r : t(table)) {
            if (r.s(key).equals(v)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Appends the row, giving it the next number in its id column. */
    Row add(String table, String idKey, Row r) {
        long max = 0;
        for (Row x : t(table)) {
            max = Math.max(max, x.l(idKey));
        }
        r.put(idKey, max + 1);
        t(table).add(r);
        return r;
    }

    /** Rows in reverse order of the column (newest first). */
    static List<Row> newest(List<Row> rows, final String key) {
        List<Row> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(b.l(key), a.l(key)));
        return out;
    }

    Row user(Object id) {
        return get("users", "id", id);
    }

    Row userByMobile(String mobile) {
        return mobile.isEmpty() ? null : get("users", "mobile", mobile);
    }

    String schoolName(Object id) {
        Row s = get("schools", "id", id);
        return s == null ? "" : s.s("schoolname");
    }

    String majorName(Object id) {
        Row m = get("majors", "id", id);
        return m == null ? "" : m.s("name");
    }

    /** Keeps an uploaded image in memory and returns the path the app stores ("/uploads/n.png"). */
    String saveImage(byte[] data) {
        String p = "uploads/" + (files.size() + 1) + ".png";
        files.put(p, data);
        return "/" + p;
    }

    /** A 6-digit SMS code for the mobile: returns the row {token, mobile, code, purpose, verified}.
     *  Standing in for the SMS gateway too, it prints the code with the number it goes to. */
    Row newSms(String mobile, String purpose) {
        Row r = new Row().with("token", Long.toHexString(mRandom.nextLong() & Long.MAX_VALUE))
                .with("mobile", mobile).with("code", String.valueOf(100000 + mRandom.nextInt(900000)))
                .with("purpose", purpose).with("verified", false).with("expires", now() + 600);
        t("sms").add(r);
        System.out.println("短信验证码 " + mobile + ": " + r.s("code"));
        return r;
    }

    /** The unexpired SMS row for the token, if the code matches. */
    Row checkSms(String token, String code, String purpose) {
        Row r = get("sms", "token", token);
        if (r == null || !r.s("purpose").equals(purpose) || !r.s("code").equals(code) || r.l("expires") < now()) {
            return null;
        }
        return r;
    }

    /** Whether a verified SMS of this purpose exists for the mobile (consumed on use). */
    boolean useVerified(String mobile, String purpose) {
        for (Row r : t("sms")) {
            if (r.s("mobile").equals(mobile) && r.s("purpose").equals(purpose) && Boolean.TRUE.equals(r.get("verified"))) {
                t("sms").remove(r);
                return true;
            }
        }
        return false;
    }

    String token() {
        return Long.toHexString(mRandom.nextLong() & Long.MAX_VALUE);
    }
}
