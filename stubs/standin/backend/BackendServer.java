/*
 * Stand-in for the app's backend (its servers can't be had here): a small HTTP server on
 * 127.0.0.1 that the app's base URL is pointed at in runs and tests. Two transports, as the
 * app's clients use them:
 * - the gateway: POST / with headers module, method and appId and a BusinessAo body
 *   ({userAuth, business, baseParams}); the reply is a DataWrapper
 *   {result, errCode, errMessage, data};
 * - the account API: POST <base>/<method> (AccountApi) with a ResponseBody of the same three
 *   parts, whose reply is a BaseResponse {code, message, data} with code 200 on success.
 * Endpoints are registered by method name; their state lives in memory (BackendState).
 * An unknown method gets an error reply.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    /** Error code of the gateway for an unknown method. */
    public static final int UNKNOWN_METHOD = 404;

    /** One endpoint: returns the reply's data, or throws BackendError for an error reply. */
    public interface Endpoint {
        Object handle(Call call) throws BackendError;
    }

    /** An error reply: errCode/errMessage on the gateway, code/message on the account API. */
    /** A list reply that the app reads at the top of the envelope (BaseResponse.items and totalCount). */
    public static final class Page {
        final java.util.List<?> items;

        public Page(java.util.List<?> items) {
            this.items = items;
        }
    }

    /** A page of a longer list: the page in data, the whole list's count beside it (RoomDataWrapper's totalCount). */
    public static final class Counted {
        final Object data;
        final int totalCount;

        public Counted(Object data, int totalCount) {
            this.data = data;
            this.totalCount = totalCount;
        }
    }

    public static final class BackendError extends Exception {
        public final int code;

        public BackendError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the endpoints see it. */
    public static final class Call {
        public final String module;
        public final String method;
        public final JsonObject body;
        /** The business part of the body (the whole body when it has none). */
        public final JsonObject business;
        /** The caller, found by the token in userAuth or the token header; null if none. */
        public final BackendState.User user;

        Call(String module, String method, JsonObject body, JsonObject business, BackendState.User user) {
            this.module = module;
            this.method = method;
            this.body = body;
            this.business = business;
            this.user = user;
        }

        public String string(String key) {
            JsonElement e = business.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The caller, or an error reply that the token is invalid (code 30010204). */
        public BackendState.User requireUser() throws BackendError {
            if (user == null) {
                throw new BackendError(30010204, "token invalid");
            }
            return user;
        }
    }

    public final BackendState state = new BackendState();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    /** Files served on GET /files/<name>, such as gift effects, by name. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** A picture made by code, as the PNG file the server serves. */
    static byte[] png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    public BackendServer() {
        UserEndpoints.register(this);
        // the start: Splash, Login, the language choice, Home
        StartEndpoints.register(this);
        // com/valmelor
        ValmelorScreensEndpoints.register(this);
        ValmelorRestEndpoints.register(this);
        VrestEndpoints.register(this);
        // voice room
        VoiceRoomEndpoints.register(this);
        // com/obnotro/app/room
        RoomHomeEndpoints.register(this);
        // gifts, store, fans gifts, lucky wheel (the gift part of com/obnotro/app/room)
        GiftEndpoints.register(this);
        // PK battles, game PK, weekly star and targets (after RoomHomeEndpoints: it hands on queryPkInfo)
        PkGameEndpoints.register(this);
        RoomRestEndpoints.register(this);
        // com/dallavan
        // com/app/activitylib, whh, yiha
        ActivityEndpoints.register(this);
        BadgeEndpoints.register(this);
        // app/, io/agora/openlive and small packages
        MiscEndpoints.register(this);
    }

    /** The endpoint registered under a method name, or null. */
    public Endpoint endpoint(String method) {
        return endpoints.get(method);
    }

    public void register(String method, Endpoint endpoint) {
        endpoints.put(method, endpoint);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.createContext("/files/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The base URL that the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        boolean gateway = path.isEmpty();
        String method = gateway ? header(exchange, "method") : path.substring(path.lastIndexOf('/') + 1);
        JsonObject body = parse(exchange.getRequestBody());
        JsonObject business = body;
        String token = header(exchange, "token");
        // Both transports carry {business, userAuth, baseParams} (the account API's ResponseBody too).
        if (gateway || body.has("business")) {
            business = body.has("business") && body.get("business").isJsonObject()
                    ? body.getAsJsonObject("business") : new JsonObject();
            JsonObject auth = body.has("userAuth") && body.get("userAuth").isJsonObject()
                    ? body.getAsJsonObject("userAuth") : new JsonObject();
            if (auth.has("token") && !auth.get("token").isJsonNull()) {
                token = auth.get("token").getAsString();
            }
        }
        Call call = new Call(header(exchange, "module"), method, body, business, state.userByToken(token));
        Map<String, Object> reply = new HashMap<>();
        Object data = null;
        int code = 0;
        String message = "";
        Endpoint endpoint = endpoints.get(method);
        try {
            if (endpoint == null) {
                throw new BackendError(UNKNOWN_METHOD, "unknown method: " + method);
            }
            synchronized (state) {
                data = endpoint.handle(call);
            }
        } catch (BackendError e) {
            code = e.code;
            message = e.getMessage();
        }
        if (gateway) {
            reply.put("result", code == 0);
            reply.put("errCode", code);
            reply.put("errMessage", message);
        }
        // The account API's fixed-header calls (AccountApi's POST "/") read this envelope on the gateway too.
        // The account API's code for an invalid token is 402 (ResponseInterception clears the token on it).
        reply.put("code", code == 0 ? 200 : code == 30010204 ? 402 : code);
        reply.put("message", message);
        if (data instanceof Page) {
            reply.put("items", ((Page) data).items);
            reply.put("totalCount", ((Page) data).items.size());
            data = null;
        }
        if (data instanceof Counted) {
            reply.put("totalCount", ((Counted) data).totalCount);
            data = ((Counted) data).data;
        }
        reply.put("data", data);
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static JsonObject parse(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }
}
