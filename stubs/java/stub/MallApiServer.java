/*
 * Stub: the mall API server and the Instagram Graph API, on 127.0.0.1 only.
 * Replaces the app's API base URL (BaseRetrofit / BuildConfig.API_URL, "https://api.mall.example:25627")
 * and the Instagram base URL (igRetrofit / BuildConfig.IG_API_URL, "https://graph.instagram.com").
 * The HTTP work is the JDK's com.sun.net.httpserver; this class routes requests, wraps answers in the
 * envelope that api/ApiInterceptor and api/BaseApiModel read ({success, httpStatus, code, message, data},
 * code "20000" = success) and serves local stand-ins for the seed's web links, images and CDP track calls.
 * Endpoint logic: AuthApi, SystemApi, CustomerApi, ActivityApi, PerkApi, ShopApi, IgApi. State: Store.
 * Start: java -cp <classes>:<gson.jar> stub.MallApiServer [port=25627] [seed=stubs/seed.json]
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MallApiServer {
    /** One endpoint: returns the envelope's data (null allowed) or throws ApiError. */
    public interface Handler { JsonElement handle(Req r) throws ApiError; }

    /** A business error: the envelope's code and message, and for the login variants a DeviceToken as data. */
    public static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code; final JsonElement data;
        public ApiError(String code, String message) { this(code, message, null); }
        public ApiError(String code, String message, JsonElement data) { super(message); this.code = code; this.data = data; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;

    private MallApiServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort());
        AuthApi.register(this, store);
        SystemApi.register(this, store);
        CustomerApi.register(this, store);
        ActivityApi.register(this, store);
        PerkApi.register(this, store);
        ShopApi.register(this, store);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the stub on 127.0.0.1:port (0 = any free port) with the given seed file. */
    public static MallApiServer start(int port, Path seed) throws IOException { return new MallApiServer(port, seed); }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public String igBaseUrl() { return baseUrl() + "ig/"; }
    /** The last SMS text "sent" to a mobile (captcha code or temporary password), as printed on stdout. */
    public String lastSms(String mobile) { synchronized (store) { return store.lastSms.get(mobile); } }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 25627;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/seed.json");
        MallApiServer s = start(port, seed);
        System.out.println("[stub] mall API at " + s.baseUrl() + ", Instagram at " + s.igBaseUrl() + ", seed " + seed);
        Thread.currentThread().join();
    }

    void on(String method, String path, Handler h) { routes.put(method + " " + path.toLowerCase(Locale.ROOT), h); }

    private void serve(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex, store);
            if (path.startsWith("/img/")) { write(ex, 200, "image/png", Store.png(path)); return; }
            if (path.startsWith("/web/")) {
                String html = "<html><head><meta charset=utf-8><title>" + path + "</title></head><body><h1>Parklane stub page</h1><p>"
                        + path + "</p></body></html>";
                write(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); return;
            }
            if (path.startsWith("/cdp/")) { // tracking calls made by callCDP(@Url) with the seed's trackUrl values
                System.out.println("[stub] CDP track " + ex.getRequestURI());
                envelope(ex, "20000", "success", null); return;
            }
            JsonObject ig = IgApi.handle(path, r, store);
            if (ig != null) { // Graph answers are not wrapped: igRetrofit has no ApiInterceptor
                int status = ig.has("error") ? 400 : 200;
                write(ex, status, "application/json; charset=utf-8", GSON.toJson(ig).getBytes(StandardCharsets.UTF_8));
                log(method, path, String.valueOf(status)); return;
            }
            Handler h = routes.get(method + " " + path.toLowerCase(Locale.ROOT));
            if (h == null) { envelope(ex, "44000", "no such endpoint: " + method + " " + path, null); log(method, path, "44000"); return; }
            JsonElement data;
            synchronized (store) { data = h.handle(r); }
            envelope(ex, "20000", "success", data);
            log(method, path, "20000");
        } catch (ApiError e) {
            envelope(ex, e.code, e.getMessage(), e.data);
            log(method, path, e.code + " " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            envelope(ex, "50000", "server error: " + e, null);
        } finally { ex.close(); }
    }

    private static void log(String method, String path, String result) { System.out.println("[stub] " + method + " " + path + " -> " + result); }

    /**
     * HTTP status follows the code: 2xxxx -> 200, 41xxx -> 401, 43xxx -> 403, 44xxx -> 404, 5xxxx -> 500, else 400.
     * A non-2xx status matters: only then does ResultCallEnqueueCallBack turn 41008/41014 into KickedOff and
     * 41020 into PasswordRenew (ApiInterceptor passes non-2xx bodies through untouched).
     */
    static void envelope(HttpExchange ex, String code, String message, JsonElement data) {
        int status = code.startsWith("2") ? 200 : code.startsWith("41") ? 401 : code.startsWith("43") ? 403
                : code.startsWith("44") ? 404 : code.startsWith("5") ? 500 : 400;
        JsonObject o = new JsonObject();
        o.addProperty("success", status == 200);
        o.addProperty("httpStatus", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        try { write(ex, status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
        catch (IOException ignored) { }
    }

    private static void write(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A parsed request: query (names case-insensitive, lists as repeated keys), JSON body, bearer token. */
    public static final class Req {
        final Map<String, List<String>> query = new HashMap<>();
        final JsonObject body;
        final String token;
        final Store st;

        Req(HttpExchange ex, Store st) throws IOException {
            this.st = st;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement b = text.isEmpty() ? null : JsonParser.parseString(text);
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }

        String q(String k) { List<String> v = query.get(k.toLowerCase(Locale.ROOT)); return v == null || v.isEmpty() ? null : v.get(0); }
        int qi(String k, int def) { try { String v = q(k); return v == null || v.isBlank() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; } }
        List<String> qs(String k) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(k.toLowerCase(Locale.ROOT), List.of())) for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }
        String b(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        int bi(String k) throws ApiError {
            try { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
            catch (RuntimeException e) { throw new ApiError("40001", k + " 格式錯誤"); }
        }
        /** The signed-in member; throws 41000/41007/41008/41014 like the real server. */
        JsonObject member() throws ApiError { return st.auth(token, true); }
        /** The member if the token is valid, else null (public endpoints personalise when they can). */
        JsonObject guest() { try { return st.auth(token, false); } catch (ApiError e) { return null; } }
    }
}
