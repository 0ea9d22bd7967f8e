package shopserver;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * One call as a handler sees it: the query and form parameters merged (form fields win), the
 * uploaded files of a multipart body, the server state and small helpers.
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, Upload> files;
    public final State state;
    private final String siteUrl;

    Request(String method, String path, Map<String, String> params, Map<String, Upload> files,
            State state, String siteUrl) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
        this.state = state;
        this.siteUrl = siteUrl;
    }

    /** The server's own root as the caller reached it, e.g. http://127.0.0.1:8080 (no slash). */
    public String siteUrl() {
        return siteUrl;
    }

    /** A relative path (data/files/x.jpg) made absolute against siteUrl; absolute ones stay. */
    public String absolute(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http")) return relative;
        return siteUrl + "/" + relative;
    }

    /** The parameter, trimmed; "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    /** The parameter, or throws ApiError(message) when it is absent or empty. */
    public String require(String name, String message) {
        String value = param(name);
        if (value.isEmpty()) throw new ApiError(message);
        return value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in member named by user_id (and token, when sent), or null. */
    public JsonObject user() {
        String userId = param("user_id");
        if (userId.isEmpty() || state.tokenOf(userId) == null) return null;
        String token = param("token");
        if (!token.isEmpty() && !token.equals(state.tokenOf(userId))) return null;
        return state.member(userId);
    }

    /** The logged-in member, or the "not logged in" error the app acts on. */
    public JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "用户未通过验证，请重新登录");
        return user;
    }
}
