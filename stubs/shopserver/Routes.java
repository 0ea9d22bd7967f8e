package shopserver;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the stand-in shop server. A call is found by its query/form parameters, whatever
 * the path: "app"+"act" for the app's Retrofit calls (index.php?app=cart&act=add), "c"+"a" for
 * the ThinkPHP-style calls (index.php?m=Home&c=User&a=index), "m"+"a" for the older screens
 * (?m=index&a=login). Two areas registering one call is a fault found at start.
 */
public final class Routes {

    /** Answers one call: returns the result (a JsonObject for app/act calls) or throws ApiError. */
    public interface Handler {
        JsonElement handle(Request req);
    }

    /** The three ways a call names itself; each has its own envelope. */
    enum Dialect { APP, HOME, LEGACY }

    private final Map<String, Handler> handlers = new HashMap<>();

    /** index.php?app=<app>&act=<act> (act defaults to "index", as the shop does). */
    public Routes y(String app, String act, Handler handler) {
        return put("y:" + app + "/" + act, handler);
    }

    /** index.php?m=Home&c=<c>&a=<a>. */
    public Routes w(String c, String a, Handler handler) {
        return put("w:" + c + "/" + a, handler);
    }

    /** ?m=<m>&a=<a> of the older screens; answered as {"msgcode":"00","result":...}. */
    public Routes legacy(String m, String a, Handler handler) {
        return put("l:" + m + "/" + a, handler);
    }

    private Routes put(String key, Handler handler) {
        if (handlers.put(key, handler) != null) {
            throw new IllegalStateException("two handlers for " + key);
        }
        return this;
    }

    static Dialect dialectOf(Map<String, String> params) {
        if (params.containsKey("app")) return Dialect.APP;
        if (params.containsKey("c") && "home".equalsIgnoreCase(params.get("m"))) return Dialect.HOME;
        if (params.containsKey("m") || params.containsKey("a")) return Dialect.LEGACY;
        return null;
    }

    /** The call's name as the error message shows it, e.g. "app=cart&act=add". */
    static String nameOf(Dialect dialect, Map<String, String> params) {
        switch (dialect) {
            case APP:
                return "app=" + params.get("app") + "&act=" + act(params);
            case HOME:
                return "m=" + params.getOrDefault("m", "") + "&c=" + params.get("c") + "&a=" + params.getOrDefault("a", "");
            default:
                return "m=" + params.getOrDefault("m", "index") + "&a=" + params.getOrDefault("a", "");
        }
    }

    Handler find(Dialect dialect, Map<String, String> params) {
        switch (dialect) {
            case APP:
                return handlers.get("y:" + params.get("app") + "/" + act(params));
            case HOME:
                return handlers.get("w:" + params.get("c") + "/" + params.getOrDefault("a", ""));
            default:
                return handlers.get("l:" + params.getOrDefault("m", "index") + "/" + params.getOrDefault("a", ""));
        }
    }

    private static String act(Map<String, String> params) {
        String act = params.get("act");
        return act == null || act.isEmpty() ? "index" : act;
    }
}
