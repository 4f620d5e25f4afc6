// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request's fields: the query string, an x-www-form-urlencoded body, or the text parts of a
 * multipart body (file parts go to {@link #files}).
 */
class Req {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.form(ex.getRequestURI().getRawQuery());
        byte[] body = Server.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            q.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            q.form(new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(Server.decode(pair.substring(0, eq)), Server.decode(pair.substring(eq + 1)));
            } else if (!pair.isEmpty()) {
                params.put(Server.decode(pair), "");
            }
        }
    }

    //-- multipart/form-data：按分隔线切开，每段头部里取 name / filename
    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // the CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) {
                    files.put(name, data);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) {
                    return t.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    boolean has(String k) {
        return params.containsKey(k);
    }

    /** The field, "" when absent. */
    String s(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** The field as an int (a decimal such as "3.0" too), 0 when absent or not a number. */
    int i(String k) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
