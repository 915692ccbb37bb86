// Stand-in replacement for the cinema's back-end, used for local runs and tests (not the real service).
package nz.co.garlerex.android.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Starts the stand-in back-end on a loopback address and routes each request by its path.
 * Host and port come from the system properties backend.host / backend.port, else the
 * environment variables BACKEND_HOST / BACKEND_PORT, else 127.0.0.1:18080.
 */
public final class BackendStub {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    final Store store;
    private QantasOAuth qantasOAuth;

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        String host = setting("backend.host", "BACKEND_HOST", "127.0.0.1");
        int port = Integer.parseInt(setting("backend.port", "BACKEND_PORT", "18080"));
        BackendStub stub = start(host, port);
        System.out.println("Backend stub listening on " + stub.baseUrl());
        System.out.println("Points provider's sign-in listening on " + stub.qantasOAuthUrl());
    }

    /** Starts a server in this process (port 0 picks a free port); stop it with {@link #stop()}. */
    public static BackendStub start(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        String base = "http://" + host + ":" + server.getAddress().getPort();
        BackendStub stub = new BackendStub(server, new Store(base, LocalDateTime.now()));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return stub;
    }

    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        server.stop(0);
        if (qantasOAuth != null) qantasOAuth.server.stop(0);
    }

    /**
     * The points provider's OAuth sign-in, started on first use on a free port of this host:
     * its https address (oauth/authorize, oauth/token) and its self-made certificate, which a
     * client that calls it must trust.
     */
    public synchronized String qantasOAuthUrl() throws IOException {
        if (qantasOAuth == null) qantasOAuth = new QantasOAuth(store, server.getAddress().getHostString());
        return qantasOAuth.baseUrl();
    }

    public synchronized java.security.cert.Certificate qantasOAuthCertificate() throws IOException {
        qantasOAuthUrl();
        return qantasOAuth.certificate;
    }

    /**
     * Sets one of the settings this server serves (null takes it out), as the cinema's staff would;
     * returns the value it had.
     */
    public String setting(String id, String value) {
        return store.setting(id, value);
    }

    /** Serves the named feature or stops serving it (as the back-end's features list); says whether it was served. */
    public boolean feature(String name, boolean on) {
        return store.feature(name, on);
    }

    /** The feedback ("feedback") or help requests ("help") the app sent, as JSON, oldest first. */
    public List<String> received(String what) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject o : what.equals("help") ? store.helpRequests : store.feedback) out.add(GSON.toJson(o));
            return out;
        }
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(env);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private void handle(HttpExchange ex) throws IOException {
        answer(ex, this::route);
    }

    /** Answers one request with what route gives: JSON, a page, a PNG, or an Http status. */
    static void answer(HttpExchange ex, Function<Req, Object> route) throws IOException {
        Req req;
        Object result;
        try {
            req = new Req(ex);
            result = route.apply(req);
        } catch (Http h) {
            send(ex, h.status, h.body == null ? new byte[0] : GSON.toJson(h.body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(J.obj("errorCode", "500", "errors", J.arr(J.obj("description", String.valueOf(e)))))
                    .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            return;
        }
        if (result instanceof byte[]) {
            send(ex, 200, (byte[]) result, req.lpath.endsWith(".html") ? "text/html; charset=utf-8" : "image/png");
        } else if (result instanceof String) {
            send(ex, 200, ((String) result).getBytes(StandardCharsets.UTF_8), ((String) result).startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        } else if (result == null) {
            send(ex, 200, new byte[0], "application/json; charset=utf-8");
        } else {
            send(ex, 200, GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private Object route(Req r) {
        String p = r.lpath;
        String ws = "/wsvistawebclient";
        if (p.startsWith(ws + "/api/mobile/v1/") || p.startsWith(ws + "/api/mobile/v2/")) return MobileApi.handle(store, r, r.tail(4));
        if (p.startsWith(ws + "/restdata.svc/")) return RestApi.data(store, r, r.tail(2));
        if (p.startsWith(ws + "/restticketing.svc/")) return RestApi.ticketing(store, r, r.tail(2));
        if (p.startsWith(ws + "/restbooking.svc/")) return RestApi.booking(store, r, r.tail(2));
        if (p.startsWith(ws + "/restloyalty.svc/")) return LoyaltyApi.v1(store, r, r.tail(2));
        if (p.startsWith(ws + "/loyalty/")) return LoyaltyApi.v2(store, r, r.tail(2));
        if (p.startsWith(ws + "/odata.svc/")) return ODataCdn.odata(store, r, r.tail(2));
        if (p.startsWith(ws + "/payment/")) return RestApi.paymentPage(store, r, r.tail(2));
        if (p.startsWith(ws + "/cinemas/") && p.contains("/payment-access-tokens/")) return J.obj("CLIENT_TOKEN", store.newToken("pat"));
        if (p.startsWith("/pages/")) return page(r, r.path.substring("/pages/".length()));
        int media = p.indexOf("/media/entity/get/");
        if (media >= 0) return ODataCdn.image(r, r.path.substring(media + "/media/entity/get/".length()));
        throw new Http(404, J.obj("errorCode", "404", "errors", J.arr(J.obj("description", "No such endpoint: " + r.path))));
    }

    /**
     * The cinema's web pages (resources/pages). The reset-password form, sent with a member's email,
     * answers whether a reset link went to that member.
     */
    private Object page(Req r, String name) {
        String email = r.q("email");
        if (name.equals("reset-password.html") && email != null) {
            boolean member = store.findMember(email) != null;
            return ("<html><body><p>" + (member ? "A link to reset your password has been sent to " : "No member has the email ")
                    + email.replace("<", "&lt;") + ".</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        try (java.io.InputStream in = BackendStub.class.getResourceAsStream("/pages/" + name)) {
            if (in == null) throw new Http(404, null);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** An HTTP answer other than 200, with an optional JSON body. */
    static final class Http extends RuntimeException {
        final int status;
        final JsonElement body;

        Http(int status, JsonElement body) {
            super("HTTP " + status, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One parsed request: method, path segments, case-insensitive query and JSON body. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String lpath;
        final List<String> seg;
        final Map<String, List<String>> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final JsonObject body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            lpath = path.toLowerCase();
            seg = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) seg.add(decode(s));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String raw = ex.getRequestURI().getRawQuery();
            // A form's fields (application/x-www-form-urlencoded) are read as the query's.
            if (!text.startsWith("{") && String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                raw = raw == null ? text : raw + "&" + text;
            }
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            JsonObject parsed = new JsonObject();
            if (text.startsWith("{")) {
                try {
                    parsed = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Http(400, J.obj("errorCode", "400", "errors", J.arr(J.obj("description", "Malformed JSON body"))));
                }
            }
            body = parsed;
        }

        /** Path segments after the first n. */
        List<String> tail(int n) {
            return seg.size() <= n ? List.of() : seg.subList(n, seg.size());
        }

        /** First query value among the given names, or null. */
        String q(String... names) {
            for (String n : names) {
                List<String> v = query.get(n);
                if (v != null && !v.isEmpty() && !v.get(0).isEmpty() && !"null".equals(v.get(0))) return v.get(0);
            }
            return null;
        }

        /** All values among the given names, with comma-separated values split. */
        List<String> qAll(String... names) {
            List<String> out = new ArrayList<>();
            for (String n : names) {
                List<String> v = query.get(n);
                if (v == null) continue;
                for (String s : v) for (String part : s.split(",")) if (!part.isBlank() && !"null".equals(part)) out.add(part.trim());
            }
            return out;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** Small JSON helpers; key lookups ignore case so PascalCase and camelCase bodies both work. */
    static final class J {
        static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

        static JsonObject obj(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
            return o;
        }

        static JsonArray arr(Object... items) {
            JsonArray a = new JsonArray();
            for (Object item : items) a.add(el(item));
            return a;
        }

        static JsonArray arr(List<?> items) {
            return arr(items.toArray());
        }

        static JsonElement el(Object v) {
            if (v == null) return JsonNull.INSTANCE;
            if (v instanceof JsonElement) return (JsonElement) v;
            if (v instanceof Number) return new JsonPrimitive((Number) v);
            if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
            if (v instanceof LocalDateTime) return new JsonPrimitive(((LocalDateTime) v).truncatedTo(ChronoUnit.SECONDS).format(ISO));
            if (v instanceof List) return arr((List<?>) v);
            if (v instanceof Object[]) return arr(Arrays.asList((Object[]) v));
            return new JsonPrimitive(v.toString());
        }

        static JsonElement get(JsonObject o, String key) {
            if (o == null) return null;
            JsonElement e = o.get(key);
            if (e != null) return e.isJsonNull() ? null : e;
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) return en.getValue().isJsonNull() ? null : en.getValue();
            }
            return null;
        }

        static String s(JsonObject o, String... keys) {
            for (String k : keys) {
                JsonElement e = get(o, k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return null;
        }

        static int i(JsonObject o, String key, int fallback) {
            String v = s(o, key);
            try {
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        static boolean b(JsonObject o, String key) {
            JsonElement e = get(o, key);
            return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString());
        }

        static JsonObject o(JsonObject o, String key) {
            JsonElement e = get(o, key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        static List<JsonObject> list(JsonObject o, String key) {
            List<JsonObject> out = new ArrayList<>();
            JsonElement e = get(o, key);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
            return out;
        }

        /** Deep copy with every key's first letter upper-cased: the REST .svc services' naming. */
        static JsonElement pascal(JsonElement e) {
            if (e == null) return JsonNull.INSTANCE;
            if (e.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : e.getAsJsonArray()) a.add(pascal(x));
                return a;
            }
            if (!e.isJsonObject()) return e;
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String k = en.getKey();
                out.add(k.isEmpty() ? k : Character.toUpperCase(k.charAt(0)) + k.substring(1), pascal(en.getValue()));
                if (k.equals("hopk")) out.add("HOPK", pascal(en.getValue()));
            }
            return out;
        }

        /** Copy without the keys that start with '_' (the stub's own bookkeeping). */
        static JsonObject pub(JsonObject o) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) if (!en.getKey().startsWith("_")) out.add(en.getKey(), en.getValue().deepCopy());
            return out;
        }

        static LocalDateTime date(String s) {
            if (s == null) return null;
            try {
                return LocalDateTime.parse(s.length() == 10 ? s + "T00:00:00" : s.length() > 19 ? s.substring(0, 19) : s);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
