package com.welterix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers the paths the app builds under ConstentURL.BASE_URL(), working on its own state in
 * memory, seeded from seed.json beside it. Every answer is the envelope
 * {"code":200,"msg":"…","data":…} that HttpConnection unwraps; a refusal has another code and
 * the message the app shows.
 *
 * Run alone: java … com.welterix.stubserver.StandInServer PORT (README). Tests start it in
 * process on a free port.
 */
public class StandInServer {

    /** A refusal with the message the app shows. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(String msg) {
            this(500, msg);
        }

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the routes see it. */
    public static class Req {
        public String method;
        public Map<String, String> path = new HashMap<>();
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw;
        public String token;
        public String base;

        public String p(String name) {
            return path.get(name);
        }

        public String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A route answering with raw bytes (pictures, files) instead of the envelope. */
    public interface RawHandler {
        byte[] handle(Req req, Map<String, String> headers) throws Exception;
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
        RawHandler raw;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    public final State state = new State();

    public StandInServer() {
        state.reset();
        rawRoute("GET", "files/{dir}/{name}", (r, headers) -> {
            byte[] file = state.files.get(r.p("dir") + "/" + r.p("name"));
            if (file == null) {
                try (InputStream in = StandInServer.class.getResourceAsStream("/files/" + r.p("dir") + "/" + r.p("name"))) {
                    if (in == null) throw new ApiError(404, "文件不存在");
                    file = readAll(in);
                }
            }
            headers.put("Content-Type", r.p("name").endsWith(".png") ? "image/png"
                    : r.p("name").endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            return file;
        });
        LoginApi.register(this);
        SettleinApi.register(this);
        OssApi.register(this);
        GoodsApi.register(this);
        PasswordApi.register(this);
        FinanceApi.register(this);
        ReviewApi.register(this);
        ActivityApi.register(this);
        StoreApi.register(this);
        OrderSetApi.register(this);
        OrderApi.register(this);
        ImApi.register(this);
        LiveApi.register(this);
        MineApi.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = trim(pattern).split("/");
        r.handler = handler;
        routes.add(r);
    }

    public void rawRoute(String method, String pattern, RawHandler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = trim(pattern).split("/");
        r.raw = handler;
        routes.add(r);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        state.base = baseUrl();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Map<String, String> headers = new HashMap<>();
        Route route = null;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.token = ex.getRequestHeaders().getFirst("token");
            req.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    String[] p = kv.split("=", 2);
                    req.query.put(java.net.URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? java.net.URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            req.raw = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (req.raw.length > 0 && contentType != null && contentType.contains("json")) {
                JsonElement body = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
                if (body.isJsonObject()) req.body = body.getAsJsonObject();
            }
            route = find(req, trim(ex.getRequestURI().getPath()));
            System.out.println("[stand-in] " + req.method + " " + ex.getRequestURI() + " " + new String(req.raw, StandardCharsets.UTF_8));
            synchronized (state) {
                if (route == null) {
                    throw new ApiError(404, "接口不存在: " + req.method + " " + ex.getRequestURI().getPath());
                } else if (route.raw != null) {
                    out = route.raw.handle(req, headers);
                    type = headers.getOrDefault("Content-Type", "application/octet-stream");
                } else {
                    Object data = route.handler.handle(req);
                    out = envelope(200, "成功", data);
                }
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
            // A file that isn't there is answered with its status, as a file host does.
            if (route != null && route.raw != null) status = e.code;
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器错误: " + e, null);
        }
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Req req, String path) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.parts.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), decode(parts[i]));
                } else {
                    ok = r.parts[i].equals(parts[i]);
                }
            }
            if (ok) {
                req.path = vars;
                return r;
            }
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Loads seed.json, which lies beside this class. */
    static JsonObject seed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }
}
