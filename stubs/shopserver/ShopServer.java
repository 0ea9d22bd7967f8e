package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's server (the PHP shop behind http://www.shop.example/api/), for tests and
 * the start command: the JDK's HttpServer, state in memory seeded from stubs/shopserver/seed.json
 * (system property shop.seed overrides the path, relative to the working directory).
 *
 * Calls are dispatched on their query/form parameters, whatever the path, so one server answers
 * /api/index.php, /appserver/index.php, /mobile/... alike:
 *   app=X&act=Y     the app's Retrofit calls: {"code":"10000","message":"操作成功","result":{...}};
 *                   an error is any other code with a Chinese message the app shows. Every result
 *                   object gets "site_url" (this server's root), the app's image base.
 *   m=Home&c=X&a=Y  the ThinkPHP-style calls, same envelope; their site_url ends with "/" (wlcshop's
 *                   screens put most image paths straight after it).
 *   m=X&a=Y         the older screens: {"msgcode":"00","result":...}, error: {"msgcode":"01","result":"message"};
 *                   a few are read as a bare array (LegacyApi.bare), a few pages are HTML (LegacyApi.html).
 * A call no area knows gets an error naming it. Sign parameters are not checked. Requests without
 * those parameters for data/... files get picture.png, the placeholder beside the seed file.
 *
 * Adding an area (orders, wallet, ...):
 *   1. Write XxxArea implements Area in this package; register(routes) adds its calls:
 *        routes.y("buyerorder", "get_list", this::orderList);
 *      A handler takes a Request (req.param(..), req.requireUser(), req.files, req.state) and returns
 *      the result object, or throws new ApiError("message"). Shared shapes are in Shapes, helpers in
 *      Json, finders in State (array("orders") gives the live list, made empty when missing).
 *   2. Put its seed data under a new top-level key of seed.json ("orders": [...]) and read it with
 *      state.array("orders") / state.object("key"); what calls add goes into those same lists.
 *      Older screens: routes.legacy("index", "login", h) (any JsonElement as result); ThinkPHP-style:
 *      routes.w("User", "index", h). A call that needs a member uses req.requireUser(): the user_id
 *      of a logged-in member (and its token, when one is sent); otherwise code 20001
 *      "用户未通过验证，请重新登录" (the app wipes its login on "未通过验证").
 *   3. Add one line to registerAreas() below.
 * Handlers run one at a time (the state is locked around each call).
 *
 * In a test: ShopServer server = ShopServer.start(0); point shop.url at server.baseUrl();
 * server.state().lastSmsCode(phone) reads an SMS code; server.stop() at the end.
 */
public final class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern DATA_FILE = Pattern.compile(".*/data/.*\\.(jpg|jpeg|png|gif)$", Pattern.CASE_INSENSITIVE);

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    /** The placeholder answered for every data/... image: picture.png beside the seed file. */
    private final Path picture;
    private final Routes routes = new Routes();
    /** Calls being answered now (tests wait for none before the next test). */
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    private ShopServer(HttpServer http, State state, Path picture) {
        this.http = http;
        this.state = state;
        this.picture = picture;
        registerAreas();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** The areas, one line each. */
    private void registerAreas() {
        new StartArea().register(routes);
        new AccountArea().register(routes);
        new HomeArea().register(routes);
        new CategoryArea().register(routes);
        new CartArea().register(routes);
        new MineArea().register(routes);
        new WlcMineArea().register(routes);
        new OrderArea().register(routes);
        new CashierArea().register(routes);
        new RefundArea().register(routes);
        new AddressArea().register(routes);
        new GoodsArea().register(routes);
        new StoreArea().register(routes);
        new WalletArea().register(routes);
        new MemberArea().register(routes);
        new WlcMemberArea().register(routes);
        new YotoArea().register(routes);
        new WlcShopArea().register(routes);
        new LegacyApi().register(routes);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from the seed file. */
    public static ShopServer start(int port) {
        Path seed = Paths.get(System.getProperty("shop.seed", "stubs/shopserver/seed.json"));
        try {
            State state = State.load(seed);
            return new ShopServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), state,
                    seed.toAbsolutePath().resolveSibling("picture.png"));
        } catch (IOException e) {
            throw new UncheckedIOException("shop server: cannot start with seed " + seed.toAbsolutePath(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit calls resolve against, e.g. http://127.0.0.1:8080/api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public State state() {
        return state;
    }

    public boolean busy() {
        return busy.get() > 0;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Start command: port from args (default 8080); prints the base URL. */
    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, Request.Upload> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            }
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestURI().getAuthority() != null) {
                // "//data/..." (site_url's "/" and the path's): one slash, as a web server takes it
                path = "/" + ex.getRequestURI().getAuthority() + path;
            }
            Routes.Dialect dialect = Routes.dialectOf(params);
            if (dialect == null) {
                if (DATA_FILE.matcher(path).matches()) {
                    send(ex, 200, "image/png", Files.readAllBytes(picture));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String siteUrl = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            Request req = new Request(ex.getRequestMethod(), path, params, files, state, siteUrl);
            JsonElement reply = answer(dialect, req);
            if (reply.isJsonObject() && reply.getAsJsonObject().has(LegacyApi.HTML)) {
                // a page the old screens show in a WebView (LegacyApi.html)
                send(ex, 200, "text/html; charset=utf-8",
                        reply.getAsJsonObject().get(LegacyApi.HTML).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    private JsonElement answer(Routes.Dialect dialect, Request req) {
        JsonElement result;
        try {
            Routes.Handler handler = routes.find(dialect, req.params);
            if (handler == null) {
                throw new ApiError(ApiError.UNKNOWN_CALL, "服务器不认识该接口：" + Routes.nameOf(dialect, req.params));
            }
            synchronized (state) {
                result = handler.handle(req);
            }
        } catch (ApiError e) {
            return error(dialect, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(dialect, ApiError.SERVER_FAULT, "服务器内部错误：" + e);
        }
        if (dialect == Routes.Dialect.LEGACY) {
            // a bare array (LegacyApi.bare: read so by doGetRequest/sendPostResult) goes out as it is
            if (result != null && result.isJsonObject() && result.getAsJsonObject().has(LegacyApi.BARE)) {
                return result.getAsJsonObject().get(LegacyApi.BARE);
            }
            if (result != null && result.isJsonObject() && result.getAsJsonObject().has(LegacyApi.HTML)) {
                return result;
            }
            // a whole reply (keys beside result, see LegacyApi.full) goes out as it is
            if (result != null && result.isJsonObject()
                    && (result.getAsJsonObject().has("msgcode") || result.getAsJsonObject().has("msgCode"))) {
                return result.getAsJsonObject();
            }
            return Json.obj("msgcode", "00", "result", result == null ? new JsonObject() : result);
        }
        JsonObject object = result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject();
        if (!object.has("site_url")) {
            object.addProperty("site_url", req.siteUrl() + (dialect == Routes.Dialect.HOME ? "/" : ""));
        }
        return Json.obj("code", "10000", "message", "操作成功", "result", object);
    }

    private static JsonObject error(Routes.Dialect dialect, String code, String message) {
        if (dialect == Routes.Dialect.LEGACY) {
            return Json.obj("msgcode", "01", "result", message);
        }
        return Json.obj("code", code, "message", message, "result", new JsonObject());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** a=1&b=%E4%B8%AD -> params (a later key replaces an earlier one). */
    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** multipart/form-data: text parts go to params, file parts to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, Request.Upload> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                Matcher file = PART_FILE.matcher(headers);
                if (file.find()) {
                    Matcher type = PART_TYPE.matcher(headers);
                    files.put(name.group(1), new Request.Upload(file.group(1),
                            type.find() ? type.group(1) : "application/octet-stream", data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

}
