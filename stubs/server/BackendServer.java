// Stand-in for the app's servers (not the real ones): one loopback HTTP server (the JDK's
// com.sun.net.httpserver) for every path the app calls: the app and dealer servers, ads, weather,
// the fuel platform, the recorder cloud and the Wi-Fi recorder's HTTP API, the WeChat API, the
// update query and the object store. Its state is a JSON data file (stubs/server/data.json by
// default): "tables" of rows, "users", and "routes" that say what each path does with them.
// Reads answer from the tables filtered by the request; writes change them; login checks the
// password and issues a token; SMS codes are made per phone and logged; uploads are stored.
package server;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final HttpServer http;
    private final JsonObject state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, String> tokens = new HashMap<>();      // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();    // phone -> code
    private final Map<String, byte[]> objects = new HashMap<>();     // object store: path -> bytes
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final Random random = new Random();

    private BackendServer(JsonObject state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on a free loopback port with the state of the given data file (null: the default). */
    public static BackendServer start(String dataFile) throws IOException {
        return start(dataFile, 0);
    }

    public static BackendServer start(String dataFile, int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile == null ? DEFAULT_DATA : dataFile)), StandardCharsets.UTF_8);
        return new BackendServer(new JsonParser().parse(text).getAsJsonObject(), port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in on " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request seen so far, as "METHOD path {params}". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** A table of the current state (for a run's checks). */
    public synchronized JsonArray table(String name) {
        return tables().has(name) ? tables().getAsJsonArray(name) : new JsonArray();
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("application/json") && body.length > 0) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            received.add(ex.getRequestMethod() + " " + path + " " + params);
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + params);
            JsonObject route = route(path);
            if (route == null) {
                objectStore(ex, path, body);
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            JsonElement answer;
            synchronized (this) {
                answer = answer(route, params, token == null ? null : tokens.get(token), body);
            }
            send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** The route whose key is the longest suffix of the path. */
    private JsonObject route(String path) {
        JsonObject routes = state.getAsJsonObject("routes");
        String best = null;
        for (String key : routes.keySet()) {
            if ((path.endsWith("/" + key) || path.equals(key)) && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.getAsJsonObject(best);
    }

    private JsonElement answer(JsonObject route, Map<String, String> params, String user, byte[] body) {
        String op = str(route, "do", "list");
        if (route.has("auth") && route.get("auth").getAsBoolean() && user == null) {
            return envelope(route, 401, "请先登录", JsonNull.INSTANCE);
        }
        String table = str(route, "table", null);
        switch (op) {
            case "login":
                return login(route, params);
            case "sms": {
                String phone = params.get(str(route, "phone", "phone"));
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                return envelope(route, 0, "验证码已发送", new JsonPrimitive(""));
            }
            case "checkSms": {
                String phone = params.get(str(route, "phone", "phone"));
                String code = params.get(str(route, "code", "smsCode"));
                if (code == null || !code.equals(smsCodes.get(phone))) return envelope(route, 1, "验证码错误", JsonNull.INSTANCE);
                smsCodes.remove(phone);
                JsonElement done = write(route, params, user);
                return envelope(route, 0, "成功", done);
            }
            case "one": {
                List<JsonObject> rows = select(route, table, params, user);
                return envelope(route, 0, "成功", rows.isEmpty() ? JsonNull.INSTANCE : rows.get(0));
            }
            case "list":
            case "page":
                return list(route, table, params, user, op.equals("page"));
            case "state":   // a part of the state as it is now (e.g. the weather of the city asked for)
                return envelope(route, 0, "成功", select(route, table, params, user).stream().findFirst()
                        .map(o -> (JsonElement) o).orElse(JsonNull.INSTANCE));
            case "insert":
            case "update":
            case "delete":
            case "record":
                return envelope(route, 0, "成功", write(route, params, user));
            default:
                throw new IllegalStateException("unknown route op " + op);
        }
    }

    private JsonElement login(JsonObject route, Map<String, String> params) {
        String name = params.get("name");
        String pwd = params.get("pwd");
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            boolean nameMatches = name != null && (name.equals(str(u, "phone", null)) || name.equals(str(u, "deviceNum", null)));
            if (nameMatches) {
                if (!str(u, "pwd", "").equals(pwd)) return envelope(route, 1, "密码错误", JsonNull.INSTANCE);
                String token = "tok" + Long.toHexString(random.nextLong());
                tokens.put(token, str(u, "id", null));
                return envelope(route, 0, "登录成功", new JsonPrimitive(token));
            }
        }
        return envelope(route, 1, "账号不存在", JsonNull.INSTANCE);
    }

    private JsonElement list(JsonObject route, String table, Map<String, String> params, String user, boolean page) {
        List<JsonObject> rows = select(route, table, params, user);
        int total = rows.size();
        String noKey = str(route, "pageNo", "pageNo");
        String sizeKey = str(route, "pageSize", "pageSize");
        if (params.containsKey(noKey) && params.containsKey(sizeKey)) {
            int no = Integer.parseInt(params.get(noKey));
            int size = Integer.parseInt(params.get(sizeKey));
            int from = Math.max(0, (no - (route.has("pageFrom0") ? 0 : 1)) * size);
            rows = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
        }
        JsonArray arr = new JsonArray();
        rows.forEach(arr::add);
        if (!page) return envelope(route, 0, "成功", arr);
        JsonObject p = new JsonObject();
        p.add(str(route, "listKey", "list"), arr);
        p.addProperty(str(route, "totalKey", "total"), total);
        return envelope(route, 0, "成功", p);
    }

    /**
     * Rows of a table that match the request: "where" fixes fields ("$user" is the logged-in user's
     * id, "$name" a request parameter); "match" maps request parameters onto fields; "search" is a
     * parameter whose text must appear in one of the named fields.
     */
    private List<JsonObject> select(JsonObject route, String table, Map<String, String> params, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (matches(route, row, params, user)) out.add(row);
        }
        return out;
    }

    private boolean matches(JsonObject route, JsonObject row, Map<String, String> params, String user) {
        if (route.has("where")) {
            for (Map.Entry<String, JsonElement> w : route.getAsJsonObject("where").entrySet()) {
                String want = value(w.getValue().getAsString(), params, user);
                if (want != null && !want.equals(str(row, w.getKey(), null))) return false;
            }
        }
        if (route.has("match")) {
            for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("match").entrySet()) {
                String want = params.get(m.getKey());
                if (want != null && !want.isEmpty() && !want.equals(str(row, m.getValue().getAsString(), null))) return false;
            }
        }
        if (route.has("search")) {
            JsonObject s = route.getAsJsonObject("search");
            String text = params.get(s.get("param").getAsString());
            if (text != null && !text.isEmpty()) {
                boolean found = false;
                for (JsonElement f : s.getAsJsonArray("fields")) found |= str(row, f.getAsString(), "").contains(text);
                if (!found) return false;
            }
        }
        return true;
    }

    private static String value(String spec, Map<String, String> params, String user) {
        if (spec.equals("$user")) return user;
        if (spec.startsWith("$")) return params.get(spec.substring(1));
        return spec;
    }

    /** insert / update / delete / record on the route's table; answers the written row's id or the row. */
    private JsonElement write(JsonObject route, Map<String, String> params, String user) {
        String op = str(route, "write", str(route, "do", "insert"));
        JsonArray rows = tables().has(str(route, "table", "")) ? table(str(route, "table", "")) : new JsonArray();
        tables().add(str(route, "table", "log"), rows);
        String key = str(route, "key", "id");
        String id = params.get(str(route, "param", key));
        switch (op) {
            case "insert":
            case "record": {
                JsonObject row = new JsonObject();
                long next = 1;
                for (JsonElement e : rows) next = Math.max(next, e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsLong() + 1 : next);
                row.addProperty("id", next);
                if (route.has("set")) route.getAsJsonObject("set").entrySet().forEach(s -> row.addProperty(s.getKey(), value(s.getValue().getAsString(), params, user)));
                params.forEach((k, v) -> row.add(k, typed(v)));
                rows.add(row);
                return route.has("answerRow") ? row : new JsonPrimitive(String.valueOf(next));
            }
            case "update": {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (id == null ? matches(route, row, params, user) : id.equals(str(row, key, null))) {
                        params.forEach((k, v) -> row.add(k, typed(v)));
                        if (route.has("set")) route.getAsJsonObject("set").entrySet().forEach(s -> row.addProperty(s.getKey(), value(s.getValue().getAsString(), params, user)));
                    }
                }
                return new JsonPrimitive("");
            }
            case "delete": {
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    if (id == null ? matches(route, row, params, user) : id.equals(str(row, key, null))) rows.remove(i);
                }
                return new JsonPrimitive("");
            }
            default:
                throw new IllegalStateException("unknown write " + op);
        }
    }

    /** Wraps data in the envelope the route's client parses. */
    private JsonElement envelope(JsonObject route, int code, String msg, JsonElement data) {
        String kind = str(route, "envelope", "base");
        JsonObject o = new JsonObject();
        switch (kind) {
            case "raw":
                return data;
            case "czb":        // the fuel platform: code 200 is success, payload in "result"
                o.addProperty("code", code == 0 ? 200 : code);
                o.addProperty("message", msg);
                o.add("result", data);
                return o;
            case "recorder":   // the recorder cloud and the Wi-Fi recorder
                o.addProperty("code", code);
                o.addProperty("msg", msg);
                o.add("data", data);
                return o;
            default:           // the app's BaseRespose
                o.addProperty("code", code);
                o.addProperty("msg", msg);
                o.add("data", data);
                return o;
        }
    }

    // ---------------------------------------------------------------- object store (uploads)

    private void objectStore(HttpExchange ex, String path, byte[] body) throws IOException {
        switch (ex.getRequestMethod()) {
            case "PUT":
            case "POST":
                synchronized (objects) {
                    objects.put(path, body);
                }
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(random.nextLong()));
                send(ex, 200, new byte[0], "text/plain");
                return;
            case "GET":
            case "HEAD": {
                byte[] data;
                synchronized (objects) {
                    data = objects.get(path);
                }
                if (data == null) send(ex, 404, "no such object".getBytes(StandardCharsets.UTF_8), "text/plain");
                else send(ex, 200, data, "application/octet-stream");
                return;
            }
            case "DELETE":
                synchronized (objects) {
                    objects.remove(path);
                }
                send(ex, 204, null, "text/plain");
                return;
            default:
                send(ex, 405, new byte[0], "text/plain");
        }
    }

    /** Bytes stored under a path of the object store, or null. */
    public byte[] object(String path) {
        synchronized (objects) {
            return objects.get(path);
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject tables() {
        return state.getAsJsonObject("tables");
    }

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonElement typed(String v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v.matches("-?\\d{1,15}")) return new JsonPrimitive(Long.parseLong(v));
        if (v.equals("true") || v.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(v));
        return new JsonPrimitive(v);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
