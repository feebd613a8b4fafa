/*
 * Stand-in for the backend. A local HTTP server (JDK HttpServer + Gson) that answers the app's API
 * calls from an in-memory state and the small catalogue in catalogue.json; nothing here is the
 * real service. Start: StubServer.main (see README), or StubServer.start(port) from a test.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The API version this stand-in answers with, in each response's X-Source-Version header. */
    public static final String API_VERSION = "stubs-1";

    private static HttpServer server;
    private static State state;

    private StubServer() {
    }

    /** Starts on the given port (0 picks a free one) and returns the bound port. */
    public static int start(int port) {
        return start(port, Integer.getInteger("stubs.latestBuild", 100));
    }

    public static synchronized int start(int port, int latestBuild) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stubs: cannot bind port " + port, e);
        }
        state = new State(latestBuild, Long.getLong("stubs.tokenSeconds", 7 * 24 * 3600L));
        List<Route> routes = new ArrayList<>();
        AuthUserRoutes.register(routes, state);
        ProfileRoutes.register(routes, state);
        CatalogueRoutes.register(routes, state);
        SocketStandIn.register(routes, state);
        server.createContext("/", exchange -> dispatch(routes, exchange));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        state.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        SocketStandIn.launch(Integer.getInteger("stubs.socketPort", 443));
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        SocketStandIn.shutDown();
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The running server's state, for tests that look at what the app sent. */
    public static synchronized State state() {
        return state;
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("stubs.port", args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        int latest = Integer.getInteger("stubs.latestBuild", args.length > 1 ? Integer.parseInt(args[1]) : 100);
        int bound = start(port, latest);
        System.out.println("stubs: backend stand-in on http://127.0.0.1:" + bound + "/ (latest build " + latest + "), socket stand-in on wss://127.0.0.1:"
                + Integer.getInteger("stubs.socketPort", 443));
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    /** open: served without a token (the token endpoint itself). */
    record Route(String method, Pattern pattern, boolean open, Handler handler) {
    }

    static void add(List<Route> routes, String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path.replace("{id}", "(\\d+)").replace("{s}", "([^/]+)")), false, h));
    }

    static void addOpen(List<Route> routes, String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    /** An error reply: status, message and an optional X-Error-Key header. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String key;
        /** The form field a validation error is about (its message goes under the entry's "messages"), or null. */
        final String field;

        HttpError(int status, String message) {
            this(status, message, null);
        }

        HttpError(int status, String message, String key) {
            this(status, message, key, null);
        }

        HttpError(int status, String message, String key, String field) {
            super(message);
            this.status = status;
            this.key = key;
            this.field = field;
        }
    }

    /** A reply with a status other than 200 (e.g. 201, 204). */
    record Reply(int status, Object body) {
    }

    private static void dispatch(List<Route> routes, HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String errorKey = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            Route found = null;
            Matcher m = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher candidate = route.pattern.matcher(path);
                if (candidate.matches()) {
                    pathKnown = true;
                    if (route.method.equals(ex.getRequestMethod())) {
                        found = route;
                        m = candidate;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new HttpError(pathKnown ? 405 : 404, "no route for " + ex.getRequestMethod() + " " + path);
            }
            Req req = new Req(ex, m, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!found.open) {
                req.session = state.session(ex.getRequestHeaders().getFirst("Authorization"));
            }
            Object result = found.handler.handle(req);
            if (result instanceof Reply reply) {
                status = reply.status;
                result = reply.body;
            }
            body = result;
        } catch (HttpError e) {
            status = e.status;
            errorKey = e.key;
            body = error(e.status, e.getMessage(), e.key, e.field);
        } catch (RuntimeException e) {
            status = 400;
            body = error(400, "bad request: " + e, null, null);
        }
        byte[] bytes = body == null ? new byte[0]
                : (body instanceof String s ? s : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                body instanceof String ? "application/vnd.apple.mpegurl" : "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Source-Version", API_VERSION);
        if (errorKey != null) {
            ex.getResponseHeaders().set("X-Error-Key", errorKey);
        }
        if (status == 401) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        }
        ex.sendResponseHeaders(status, status == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (status != 204) {
                out.write(bytes);
            }
        }
    }

    private static JsonObject error(int status, String message, String key, String field) {
        JsonObject e = new JsonObject();
        e.addProperty("code", status);
        e.addProperty("httpCode", status);
        e.addProperty("key", key);
        e.addProperty("message", message);
        if (field != null) {
            e.add("messages", Json.obj(field, Json.arr(message)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("errors", Json.arr(e));
        return o;
    }

    // ---- request ----

    static final class Req {
        final HttpExchange ex;
        final Matcher path;
        final String body;
        final Map<String, List<String>> query;
        State.Session session;
        private JsonElement json;
        private Map<String, List<String>> form;

        Req(HttpExchange ex, Matcher path, String body) {
            this.ex = ex;
            this.path = path;
            this.body = body;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
        }

        int id(int group) {
            return Integer.parseInt(path.group(group));
        }

        String seg(int group) {
            return URLDecoder.decode(path.group(group), StandardCharsets.UTF_8);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qInt(String name, int dflt) {
            String v = q(name);
            return v == null || v.isBlank() ? dflt : Integer.parseInt(v.trim());
        }

        List<Integer> qInts(String name) {
            List<Integer> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                if (!v.isBlank()) {
                    out.add(Integer.parseInt(v.trim()));
                }
            }
            return out;
        }

        /** The JSON body (null when there is none or it is not JSON). */
        JsonElement json() {
            if (json == null && !body.isBlank() && !isForm()) {
                json = JsonParser.parseString(body);
            }
            return json;
        }

        JsonObject obj() {
            JsonElement j = json();
            return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
        }

        boolean isForm() {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            return type != null && type.startsWith("application/x-www-form-urlencoded");
        }

        /** A parameter from the JSON body, the form body or the query, under any of the names. */
        String param(String... names) {
            if (form == null) {
                form = isForm() ? parseQuery(body) : Map.of();
            }
            for (String n : names) {
                String v = Json.str(obj(), n);
                if (v == null && form.containsKey(n)) {
                    v = form.get(n).get(0);
                }
                if (v == null) {
                    v = q(n);
                }
                if (v != null) {
                    return v;
                }
            }
            return null;
        }

        String remoteIp() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
