package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/** Small Gson helpers for the areas. */
public final class Json {

    private Json() {
    }

    /** obj("a", "1", "b", 2, "c", list) - values: String, Number, Boolean, JsonElement. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonElement element(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        throw new IllegalArgumentException("not a JSON value: " + value);
    }

    public static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The value as text ("" when absent or null); numbers give their text. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Copies the named fields as text ("" when absent), for models whose fields are Strings. */
    public static JsonObject strings(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    /** The objects of an array. */
    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The texts of an array of strings/numbers. */
    public static List<String> texts(JsonArray a) {
        List<String> list = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) if (e.isJsonPrimitive()) list.add(e.getAsString());
        }
        return list;
    }

    /** Money as the shop writes it: "12.50". */
    public static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
