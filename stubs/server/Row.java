// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.LinkedHashMap;

/** One record of a table (and one JSON object of a reply): column name → value. */
class Row extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    Row with(String k, Object v) {
        put(k, v);
        return this;
    }

    /** A new row with just these columns (absent ones as null). */
    Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) {
            r.put(k, get(k));
        }
        return r;
    }

    /** The value as text, "" when absent or null. */
    String s(String k) {
        Object v = get(k);
        if (v == null) {
            return "";
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    long l(String k) {
        Object v = get(k);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return (long) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) {
        return (int) l(k);
    }

    double d(String k) {
        Object v = get(k);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
