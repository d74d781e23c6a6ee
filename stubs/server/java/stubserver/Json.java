/*
 * Part of the backend stand-in (stubs/server): small JSON helpers shared by the handlers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class Json {
    private Json() {
    }

    /** A member as text: "" when absent or null, numbers without a needless ".0". */
    static String text(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    static double number(JsonObject o, String key) {
        try {
            String v = text(o, key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Builds an object from key, value pairs. */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StubServer.toJson(kv[i + 1]));
        return o;
    }

    static JsonArray arrayOf(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(StubServer.toJson(x));
        return a;
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(a)) if (p.test(o)) l.add(o);
        return l;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : rows(a)) if (text(o, key).equals(value)) return o;
        return null;
    }

    /** Finds a row by id or refuses the request. */
    static JsonObject need(JsonArray a, String key, String value, String what) {
        JsonObject o = find(a, key, value);
        if (o == null) throw new StubServer.Fail("E404", what + "不存在");
        return o;
    }

    static void remove(JsonArray a, Predicate<JsonObject> p) {
        for (int i = a.size() - 1; i >= 0; i--)
            if (a.get(i).isJsonObject() && p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    /** A page of rows: {pageNum, pages, total, list}. */
    static JsonObject page(List<? extends JsonElement> rows, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int total = rows.size();
        int pages = (total + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(total, page * size); k++) list.add(rows.get(k));
        return object("pageNum", page, "pages", pages, "total", total, "list", list);
    }

    /** Copies the members of src into dst (a shallow merge). */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        for (java.util.Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
        return dst;
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
