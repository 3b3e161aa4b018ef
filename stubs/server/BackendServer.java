// Stand-in for the app's servers (not the real ones): one loopback HTTP server (the JDK's
// com.sun.net.httpserver) for every path the app calls: the app and dealer servers, ads, weather,
// the fuel platform, the recorder cloud and the Wi-Fi recorder's HTTP API, the WeChat API, the
// update query and the object store. Its state is a JSON data file (stubs/server/data.json by
// default): "tables" of rows (accounts in "users") and "routes" that say what each path does.
// Reads answer from the tables filtered by the request; writes change them; login checks the
// password and issues a token (the dealer server and the fuel platform get their own tokens for
// the same user); SMS codes are made per phone, logged and checked by register / forgot password
// / WeChat bind; commands to a car are recorded and change its state; uploads are stored and served
// with the files seeded under "objects" (path: base64), e.g. the fuel stations' logos.
// Start by itself: java -cp ... server.BackendServer [data.json] [port]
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        if (state.has("objects")) state.getAsJsonObject("objects").entrySet().forEach(o -> objects.put(o.getKey(), java.util.Base64.getDecoder().decode(o.getValue().getAsString())));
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
        // dates relative to the day the server starts: ${today}, ${today+30}, ${today-2}
        Matcher m = Pattern.compile("\\$\\{today([+-]\\d+)?}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            LocalDate day = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            m.appendReplacement(out, day.toString());
        }
        m.appendTail(out);
        text = out.toString();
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
            if (ex.getRequestURI().getScheme() == null && ex.getRequestURI().getRawAuthority() != null) {
                path = "//" + ex.getRequestURI().getRawAuthority() + path;   // "//api/..." is read as an authority
            }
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
            // the app's token, the dealer server's clientapitoken or the fuel platform's czbToken
            String user = null;
            for (String header : new String[]{"token", "clientapitoken", "czbToken"}) {
                String t = ex.getRequestHeaders().getFirst(header);
                if (user == null && t != null) user = tokens.get(t);
            }
            Object answer;
            synchronized (this) {
                answer = answer(route, params, user, body);
            }
            if (answer instanceof byte[]) {
                send(ex, 200, (byte[]) answer, "application/octet-stream");
            } else {
                send(ex, 200, gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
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

    private Object answer(JsonObject route, Map<String, String> params, String user, byte[] body) {
        if (route.has("by")) {   // one path, several meanings told apart by a parameter (e.g. "type")
            JsonObject cases = route.getAsJsonObject("cases");
            String v = params.get(route.get("by").getAsString());
            if (v != null && cases.has(v)) {
                JsonObject sub = cases.getAsJsonObject(v).deepCopy();
                if (route.has("envelope") && !sub.has("envelope")) sub.add("envelope", route.get("envelope"));
                route = sub;
            }
        }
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
                if (!smsOk(route, params)) return envelope(route, 1, "验证码错误", JsonNull.INSTANCE);
                JsonElement done = write(route, params, user);
                return envelope(route, 0, "成功", done);
            }
            case "register":        // SMS code checked, then a new account (also through WeChat: thirdRegister)
            case "forgetPwd": {     // SMS code checked, then the account's password replaced
                if (!smsOk(route, params)) return envelope(route, 1, "验证码错误", JsonNull.INSTANCE);
                String phone = params.get(str(route, "phone", "phone"));
                JsonObject u = userBy("phone", phone);
                if (op.equals("forgetPwd")) {
                    if (u == null) return envelope(route, 1, "账号不存在", JsonNull.INSTANCE);
                    u.addProperty("pwd", params.get(str(route, "pwd", "pwd")));
                    return envelope(route, 0, "密码已重置", new JsonPrimitive(""));
                }
                if (u != null) return envelope(route, 1, "该手机号已注册", JsonNull.INSTANCE);
                u = new JsonObject();
                u.addProperty("id", nextId(table("users")));
                u.addProperty("phone", phone);
                u.addProperty("nickName", phone);
                u.addProperty("pwd", params.get(str(route, "pwd", "pwd")));
                if (params.containsKey("accessToken")) u.addProperty("wxToken", params.get("accessToken"));
                tables().getAsJsonArray("users").add(u);
                return envelope(route, 0, "注册成功", new JsonPrimitive(phone));
            }
            case "updatePwd": {
                JsonObject u = userBy("id", user);
                if (u == null || !str(u, "pwd", "").equals(params.get("oldPwd"))) return envelope(route, 1, "原密码错误", JsonNull.INSTANCE);
                u.addProperty("pwd", params.get("pwd"));
                return envelope(route, 0, "密码已修改", new JsonPrimitive(""));
            }
            case "issue": {         // a token of another service for the user (dealer server, fuel platform)
                String owner = user;
                if (route.has("tokenParam")) owner = tokens.get(params.get(str(route, "tokenParam", "")));
                if (route.has("phoneParam")) {
                    JsonObject u = userBy("phone", params.get(str(route, "phoneParam", "")));
                    owner = u == null ? null : str(u, "id", null);
                }
                if (owner == null) return envelope(route, 1, "用户不存在", JsonNull.INSTANCE);
                String token = str(route, "prefix", "t") + Long.toHexString(random.nextLong());
                tokens.put(token, owner);
                if (!route.has("tokenField")) return envelope(route, 0, "成功", new JsonPrimitive(token));
                JsonObject o = new JsonObject();
                o.addProperty(str(route, "tokenField", "token"), token);
                return envelope(route, 0, "成功", o);
            }
            case "wx":
                return wx(route, params, user);
            case "carProduct": {    // the user, the default car and its default device
                JsonObject u = userBy("id", user);
                if (u == null) return envelope(route, 1, "请先登录", JsonNull.INSTANCE);
                JsonObject o = new JsonObject();
                JsonObject car = rowBy("cars", "id", str(u, "defaultCar", null));
                o.add("car", car == null ? JsonNull.INSTANCE : view(route, car));
                o.add("customer", view(new JsonObject(), u));
                JsonObject product = car == null ? null : rowBy("devices", "id", str(car, "defaultProductId", null));
                o.add("product", product == null ? JsonNull.INSTANCE : view(new JsonObject(), product));
                return envelope(route, 0, "成功", o);
            }
            case "one": {
                List<JsonObject> rows = select(route, table, params, user);
                if (rows.isEmpty()) return envelope(route, 1, str(route, "emptyMsg", "暂无数据"), JsonNull.INSTANCE);
                return envelope(route, 0, "成功", view(route, rows.get(0)));
            }
            case "exists": {        // a check: success when a row matches the request
                boolean found = !select(route, table, params, user).isEmpty();
                return envelope(route, found ? 0 : 1, found ? "成功" : str(route, "emptyMsg", "校验失败"), new JsonPrimitive(""));
            }
            case "count":
                return envelope(route, 0, "成功", new JsonPrimitive(select(route, table, params, user).size()));
            case "list":
            case "page":
            case "groups":
                return list(route, table, params, user, op);
            case "state": { // a part of the state as it is now (e.g. the weather of the city asked for)
                List<JsonObject> rows = select(route, table, params, user);
                return envelope(route, 0, "成功", rows.isEmpty() ? JsonNull.INSTANCE : view(route, rows.get(0)));
            }
            case "file": {          // a document made from a row (e.g. an insurance policy as PDF)
                List<JsonObject> rows = select(route, table, params, user);
                return pdf(rows.isEmpty() ? "no such document" : rows.get(0).toString());
            }
            case "insert":
            case "update":
            case "delete":
            case "record":
                try {
                    return envelope(route, 0, str(route, "okMsg", "成功"), write(route, params, user));
                } catch (Refused r) {
                    return envelope(route, 1, r.getMessage(), JsonNull.INSTANCE);
                }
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
                return envelope(route, 0, "登录成功", new JsonPrimitive(newToken(u)));
            }
        }
        return envelope(route, 1, "账号不存在", JsonNull.INSTANCE);
    }

    /** The app's token: "tk_PHONE_RANDOM" (the app reads the phone between the underscores after a device-number login). */
    private String newToken(JsonObject u) {
        String token = "tk_" + str(u, "phone", "") + "_" + Long.toHexString(random.nextLong());
        tokens.put(token, str(u, "id", null));
        return token;
    }

    private boolean smsOk(JsonObject route, Map<String, String> params) {
        String phone = params.get(str(route, "phone", "phone"));
        String code = params.get(str(route, "code", "smsCode"));
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /**
     * WeChat sign-in: an authorisation code is exchanged for an access token ("wx_" + code); an
     * account is bound to a WeChat access token by its "wxToken" field.
     */
    private JsonElement wx(JsonObject route, Map<String, String> params, String user) {
        String step = str(route, "step", "");
        String access = params.containsKey("code") ? "wx_" + params.get("code") : params.get("accessToken");
        JsonObject info = new JsonObject();
        JsonObject msg = new JsonObject();
        msg.addProperty("access_token", access);
        info.add("wxMsg", msg);
        JsonObject u;
        switch (step) {
            case "oauth":           // the WeChat API itself
                return info;
            case "codeLogin":       // unbound: answered with the access token so the phone can be bound
            case "tokenLogin":      // unbound or unknown token: 16 asks the app to authorise again
                u = userBy("wxToken", access);
                if (u == null) return step.equals("codeLogin") ? envelope(route, 1, "请绑定手机号", info) : envelope(route, 16, "请重新授权", JsonNull.INSTANCE);
                break;
            case "bind":            // SMS code checked; 17: no account with this phone yet (set a password)
                if (!smsOk(route, params)) return envelope(route, 1, "验证码错误", JsonNull.INSTANCE);
                u = userBy("phone", params.get("phone"));
                if (u == null) {
                    smsCodes.put(params.get("phone"), params.get("smsCode"));
                    return envelope(route, 17, "请设置密码", info);
                }
                u.addProperty("wxToken", access);
                break;
            case "bindToken":
                u = userBy("id", user);
                if (u == null) return envelope(route, 1, "请先登录", JsonNull.INSTANCE);
                u.addProperty("wxToken", access);
                break;
            case "check":
                u = userBy("id", user);
                return u != null && u.has("wxToken") ? envelope(route, 0, "已绑定", new JsonPrimitive("")) : envelope(route, 1, "未绑定", JsonNull.INSTANCE);
            case "unbind":
                u = userBy("id", user);
                if (u != null) u.remove("wxToken");
                return envelope(route, 0, "已解绑", new JsonPrimitive(""));
            default:
                throw new IllegalStateException("unknown wx step " + step);
        }
        info.addProperty("token", newToken(u));
        info.addProperty("phone", str(u, "phone", null));
        return envelope(route, 0, "成功", info);
    }

    private JsonElement list(JsonObject route, String table, Map<String, String> params, String user, String op) {
        List<JsonObject> rows = select(route, table, params, user);
        if (route.has("sort")) {    // newest first
            String f = route.get("sort").getAsString();
            rows.sort((a, b) -> str(b, f, "").compareTo(str(a, f, "")));
        }
        int total = rows.size();
        String noKey = str(route, "pageNo", "pageNo");
        String sizeKey = str(route, "pageSize", "pageSize");
        int no = 1;
        if (params.containsKey(noKey) && params.containsKey(sizeKey)) {
            no = Integer.parseInt(params.get(noKey));
            int size = Integer.parseInt(params.get(sizeKey));
            int from = Math.max(0, (no - (route.has("pageFrom0") ? 0 : 1)) * size);
            rows = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
        }
        JsonArray arr = new JsonArray();
        if (op.equals("groups")) {  // List<List<row>>: consecutive rows with the same value of a field
            String f = route.get("groupBy").getAsString();
            String last = null;
            JsonArray group = null;
            for (JsonObject r : rows) {
                if (group == null || !str(r, f, "").equals(last)) {
                    group = new JsonArray();
                    arr.add(group);
                    last = str(r, f, "");
                }
                group.add(view(route, r));
            }
        } else {
            rows.forEach(r -> arr.add(view(route, r)));
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("totalRow", total);
        extra.addProperty("page", no);
        if (!op.equals("page")) return envelope(route, 0, "成功", arr, extra);
        JsonObject p = new JsonObject();
        p.add(str(route, "listKey", "list"), arr);
        p.addProperty(str(route, "totalKey", "total"), total);
        return envelope(route, 0, "成功", p, extra);
    }

    /**
     * Rows of a table that match the request: "where" fixes fields ("$user" is the logged-in user's
     * id, "$name" a request parameter); "match" maps request parameters onto fields (a value with
     * commas matches any of its parts); "search" is a parameter whose text must appear in one of
     * the named fields ("J.f": field f of the row "join" J links); "range" keeps rows whose field lies between two parameters; "any" maps a
     * parameter's value onto the field values it stands for.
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
                if (w.getValue().isJsonArray()) {   // one of several values
                    if (!w.getValue().getAsJsonArray().contains(new JsonPrimitive(str(row, w.getKey(), "")))) return false;
                    continue;
                }
                String spec = w.getValue().getAsString();
                String want = value(spec, params, user);
                if ((spec.equals("$user") || spec.startsWith("$me.") || spec.startsWith("$car.")) && want == null) return false;
                if (want != null && !want.equals(str(row, w.getKey(), null))) return false;
            }
        }
        if (route.has("match")) {
            for (Map.Entry<String, JsonElement> m : route.getAsJsonObject("match").entrySet()) {
                String want = params.get(m.getKey());
                if (want != null && !want.isEmpty() && !Arrays.asList(want.split(",")).contains(str(row, m.getValue().getAsString(), null))) return false;
            }
        }
        if (route.has("search")) {
            JsonObject s = route.getAsJsonObject("search");
            String text = params.get(s.get("param").getAsString());
            if (text != null && !text.isEmpty()) {
                boolean found = false;
                for (JsonElement f : s.getAsJsonArray("fields")) found |= str(joined(route, row, f.getAsString()), f.getAsString().replaceAll(".*\\.", ""), "").contains(text);
                if (!found) return false;
            }
        }
        if (route.has("range")) {
            JsonObject r = route.getAsJsonObject("range");
            String v = str(row, r.get("field").getAsString(), "");
            String from = params.get(r.get("from").getAsString());
            String to = params.get(r.get("to").getAsString());
            if (from != null && !from.isEmpty() && v.compareTo(from) < 0) return false;
            if (to != null && !to.isEmpty() && v.compareTo(to.length() == 10 ? to + " 23:59:59" : to) > 0) return false;
        }
        if (route.has("any")) {
            for (Map.Entry<String, JsonElement> a : route.getAsJsonObject("any").entrySet()) {
                JsonObject spec = a.getValue().getAsJsonObject();
                String v = params.get(spec.get("param").getAsString());
                if (v != null && spec.has(v) && !spec.getAsJsonArray(v).contains(new JsonPrimitive(str(row, a.getKey(), "")))) return false;
            }
        }
        return true;
    }

    /**
     * A row as answered: a copy without the account's secrets and link fields named in "hide",
     * with "join" objects looked up from other tables by a link field ({"car": ["cars", "carId"]},
     * matched on the other table's "id" or on a third named field, and viewed by a fourth, a route of its own)
     * and "add" fields; "pick" answers one joined object instead of the row.
     */
    private JsonElement view(JsonObject route, JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String secret : new String[]{"pwd", "wxToken"}) o.remove(secret);
        if (route.has("join")) {
            for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("join").entrySet()) {
                JsonArray spec = j.getValue().getAsJsonArray();
                JsonObject other = rowBy(spec.get(0).getAsString(), spec.size() > 2 ? spec.get(2).getAsString() : "id", str(row, spec.get(1).getAsString(), null));
                if (!o.has(j.getKey()) || o.get(j.getKey()).isJsonNull()) o.add(j.getKey(), other == null ? JsonNull.INSTANCE : view(spec.size() > 3 ? spec.get(3).getAsJsonObject() : new JsonObject(), other));
            }
        }
        if (route.has("add")) route.getAsJsonObject("add").entrySet().forEach(a -> o.add(a.getKey(), a.getValue()));
        if (route.has("hide")) route.getAsJsonArray("hide").forEach(h -> o.remove(h.getAsString()));
        JsonElement out = route.has("pick") ? o.get(route.get("pick").getAsString()) : o;
        return route.has("asText") ? new JsonPrimitive(out.toString()) : out;   // "asText": the JSON as a string
    }

    /** The row itself, or for a field "J.f" the object the route's "join" J links it to (empty if none). */
    private JsonObject joined(JsonObject route, JsonObject row, String field) {
        if (!field.contains(".")) return row;
        JsonArray spec = route.getAsJsonObject("join").getAsJsonArray(field.substring(0, field.indexOf('.')));
        JsonObject other = rowBy(spec.get(0).getAsString(), spec.size() > 2 ? spec.get(2).getAsString() : "id", str(row, spec.get(1).getAsString(), null));
        return other == null ? new JsonObject() : other;
    }

    private JsonObject rowBy(String table, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), field, null))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userBy(String field, String value) {
        return rowBy("users", field, value);
    }

    /** "$user" the user's id, "$me.F" a field of the user, "$car.F" of the user's default car, "$now", "$param", or a literal. */
    private String value(String spec, Map<String, String> params, String user) {
        if (spec.equals("$user")) return user;
        if (spec.startsWith("$me.")) {
            JsonObject u = userBy("id", user);
            return u == null ? null : str(u, spec.substring(4), null);
        }
        if (spec.startsWith("$car.")) {
            JsonObject u = userBy("id", user);
            JsonObject car = u == null ? null : rowBy("cars", "id", str(u, "defaultCar", null));
            return car == null ? null : str(car, spec.substring(5), null);
        }
        if (spec.equals("$now")) return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (spec.startsWith("$")) return params.get(spec.substring(1));
        return spec;
    }

    /**
     * insert / update / delete / record on the route's table; answers the written row's id or the
     * row. Request parameters are copied onto the row (except with "copy": false; an update with
     * "set" copies none unless "copy" is true); "set" fixes fields ("$param", "$user", "$now",
     * or {"param": ..., value: field value} to translate a parameter), only when the parameter named
     * "setWhen" (if any) is sent. "effects" (by the value of
     * the "code" parameter) also change other tables, e.g. a command changes the car's state.
     */
    private JsonElement write(JsonObject route, Map<String, String> params, String user) {
        String op = str(route, "write", str(route, "do", "insert"));
        String name = str(route, "table", "log");
        if (!tables().has(name)) tables().add(name, new JsonArray());
        JsonArray rows = table(name);
        String key = str(route, "key", "id");
        String id = params.get(str(route, "param", key));
        boolean copy = route.has("copy") ? route.get("copy").getAsBoolean() : !(op.equals("update") && route.has("set"));
        JsonElement answer = new JsonPrimitive("");
        if (route.has("require")) {     // [table, field, param, message, field2, param2...]: refused unless such a row exists
            JsonArray r = route.getAsJsonArray("require");
            JsonObject found = rowBy(r.get(0).getAsString(), r.get(1).getAsString(), params.get(r.get(2).getAsString()));
            for (int i = 4; found != null && i + 1 < r.size(); i += 2) {   // then [field, param] pairs the row must match too
                if (!String.valueOf(params.get(r.get(i + 1).getAsString())).equals(str(found, r.get(i).getAsString(), null))) found = null;
            }
            if (found == null) throw new Refused(r.get(3).getAsString());
        }
        switch (op) {
            case "insert":
            case "record": {
                JsonObject row = new JsonObject();
                long next = nextId(rows);
                row.addProperty("id", next);
                if (copy) params.forEach((k, v) -> { if (!k.equals("id") && !junk(v)) row.add(k, typed(v)); });
                set(route, row, params, user);
                rows.add(row);
                if (route.has("withRow")) {     // {"table", "link", "set"}: a row of another table that goes with the new one
                    JsonObject w = route.getAsJsonObject("withRow");
                    JsonObject other = new JsonObject();
                    other.addProperty(w.get("link").getAsString(), next);
                    set(w, other, params, user);
                    table(w.get("table").getAsString()).add(other);
                }
                answer = route.has("answerRow") ? view(route, row) : new JsonPrimitive(String.valueOf(next));
                break;
            }
            case "update": {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (id == null ? matches(route, row, params, user) : id.equals(str(row, key, null)) && matches(route, row, params, user)) {
                        if (copy) params.forEach((k, v) -> { if (!junk(v)) row.add(k, typed(v)); });
                        set(route, row, params, user);
                    }
                }
                break;
            }
            case "delete": {
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JsonObject row = rows.get(i).getAsJsonObject();
                    if (id == null ? matches(route, row, params, user) : id.equals(str(row, key, null)) && matches(route, row, params, user)) rows.remove(i);
                }
                break;
            }
            default:
                throw new IllegalStateException("unknown write " + op);
        }
        List<JsonObject> effects = new ArrayList<>();
        String by = params.get(str(route, "effectsBy", "code"));
        if (route.has("effects") && by != null && route.getAsJsonObject("effects").has(by)) effects.add(route.getAsJsonObject("effects").getAsJsonObject(by));
        if (route.has("also")) route.getAsJsonArray("also").forEach(a -> effects.add(a.getAsJsonObject()));
        for (JsonObject effect : effects) {     // {"table", "key": row field, "param": its value (commas: any of), "set"}
            String want = params.get(effect.get("param").getAsString());
            for (JsonElement e : table(effect.get("table").getAsString())) {
                if (want != null && Arrays.asList(want.split(",")).contains(str(e.getAsJsonObject(), effect.get("key").getAsString(), null))) set(effect, e.getAsJsonObject(), params, user);
            }
        }
        return answer;
    }

    /** A write the data does not allow (answered with a failure code and its message). */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** Applies a route's "set" to a row; a dotted name sets a field of a nested object. */
    private void set(JsonObject route, JsonObject row, Map<String, String> params, String user) {
        if (!route.has("set") || route.has("setWhen") && !params.containsKey(route.get("setWhen").getAsString())) return;
        for (Map.Entry<String, JsonElement> s : route.getAsJsonObject("set").entrySet()) {
            JsonElement v;
            String name = s.getKey();
            if (name.startsWith("$")) {     // the field named by a parameter (through "names" if given)
                String p = params.get(name.substring(1));
                name = route.has("names") && route.getAsJsonObject("names").has(p) ? route.getAsJsonObject("names").get(p).getAsString() : p;
            }
            if (s.getValue().isJsonObject() && s.getValue().getAsJsonObject().has("from")) {
                // {"from": table, "field": f, "by": g, "param": p}: field f of the row whose g is parameter p
                // ("rowField": r instead of "param": the value of field r of the row being written;
                // no "field": the rows whose g is one of p's comma-separated values, as a list)
                JsonObject l = s.getValue().getAsJsonObject();
                String want = l.has("rowField") ? str(row, l.get("rowField").getAsString(), null) : params.get(l.get("param").getAsString());
                if (l.has("sum")) {     // "sum": s instead of "field": the total of field s over those rows
                    java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                    for (String one : want == null ? new String[0] : want.split(",")) {
                        JsonObject r = rowBy(l.get("from").getAsString(), l.get("by").getAsString(), one);
                        if (r != null && r.has(l.get("sum").getAsString())) total = total.add(r.get(l.get("sum").getAsString()).getAsBigDecimal());
                    }
                    v = new JsonPrimitive(total);
                } else if (!l.has("field")) {
                    JsonArray list = new JsonArray();
                    for (String one : want == null ? new String[0] : want.split(",")) {
                        JsonObject r = rowBy(l.get("from").getAsString(), l.get("by").getAsString(), one);
                        if (r != null) list.add(r.deepCopy());
                    }
                    v = list;
                } else if (l.get("field").isJsonArray()) {     // "field": [f, g]: their values joined by a space
                    JsonObject other = rowBy(l.get("from").getAsString(), l.get("by").getAsString(), want);
                    List<String> parts = new ArrayList<>();
                    l.getAsJsonArray("field").forEach(f -> parts.add(other == null ? "" : str(other, f.getAsString(), "")));
                    v = other == null ? JsonNull.INSTANCE : new JsonPrimitive(String.join(" ", parts));
                } else {
                    JsonObject other = rowBy(l.get("from").getAsString(), l.get("by").getAsString(), want);
                    v = other == null || !other.has(l.get("field").getAsString()) ? JsonNull.INSTANCE : other.get(l.get("field").getAsString());
                }
            } else if (s.getValue().isJsonObject()) {
                JsonObject map = s.getValue().getAsJsonObject();
                String p = params.get(map.get("param").getAsString());
                v = p != null && map.has(p) ? map.get(p) : typed(p);
            } else {
                String spec = s.getValue().getAsString();
                v = spec.equals("$null") ? JsonNull.INSTANCE : typed(value(spec, params, user));
            }
            JsonObject target = row;
            String[] path = name.split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!target.has(path[i]) || !target.get(path[i]).isJsonObject()) target.add(path[i], new JsonObject());
                target = target.getAsJsonObject(path[i]);
            }
            target.add(path[path.length - 1], v);
        }
    }

    private static long nextId(JsonArray rows) {
        long next = 1;
        for (JsonElement e : rows) {
            JsonElement id = e.getAsJsonObject().get("id");
            if (id != null && id.isJsonPrimitive() && id.getAsString().matches("\\d+")) next = Math.max(next, id.getAsLong() + 1);
        }
        return next;
    }

    /** Wraps data in the envelope the route's client parses. */
    private JsonElement envelope(JsonObject route, int code, String msg, JsonElement data) {
        return envelope(route, code, msg, data, new JsonObject());
    }

    private JsonElement envelope(JsonObject route, int code, String msg, JsonElement data, JsonObject extra) {
        String kind = str(route, "envelope", "base");
        JsonObject o = new JsonObject();
        switch (kind) {
            case "raw":
                return data;
            case "czb":        // the fuel platform: code 200 is success, payload in "result", list size in "totalRow"
                o.addProperty("code", code == 0 ? 200 : code);
                o.addProperty("success", code == 0);
                o.addProperty("message", msg);
                o.add("result", data);
                if (extra.has("totalRow")) o.add("totalRow", extra.get("totalRow"));
                return o;
            case "recorder":   // the recorder cloud and the Wi-Fi recorder: success flag, reason, result
                o.addProperty("success", code == 0);
                o.addProperty("reason", msg);
                o.add("result", data);
                return o;
            case "weather":    // the weather service: status 1000 is success
                o.addProperty("status", code == 0 ? 1000 : code);
                o.addProperty("desc", msg);
                o.add("data", data);
                return o;
            case "dealer":     // the dealer server: code 10000 is success, 10001 nothing found / refused
            case "dealerPage": // its PageResponse: the page number and the page's rows in "data"
                o.addProperty("code", code == 0 ? 10000 : 10001);
                o.addProperty("msg", msg);
                o.addProperty("message", msg);
                if (kind.equals("dealerPage")) o.add("page", extra.has("page") ? extra.get("page") : new JsonPrimitive(1));
                o.add("data", data);
                return o;
            case "code200":    // the ads server and the fuel platform's plain answers: code 200 is success
                o.addProperty("code", code == 0 ? 200 : code);
                o.addProperty("msg", msg);
                o.addProperty("message", msg);
                o.add("data", data);
                return o;
            default:           // the app's BaseRespose: code 0 is success
                o.addProperty("code", code);
                o.addProperty("msg", msg);
                o.addProperty("message", msg);
                o.add("data", data);
                return o;
        }
    }

    /** A one-page PDF showing the given text (ASCII letters only; other characters as '?'). */
    private static byte[] pdf(String text) {
        String line = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "/").replace("(", "[").replace(")", "]");
        if (line.length() > 90) line = line.substring(0, 90);
        String stream = "BT /F1 10 Tf 40 800 Td (" + line + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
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

    /** A form value that is an object's default toString (a nested model sent through a field map). */
    private static boolean junk(String v) {
        return v == null || v.matches("[\\w.$]+@[0-9a-f]+");
    }

    private static JsonElement typed(String v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v.matches("-?(0|[1-9]\\d{0,14})")) return new JsonPrimitive(Long.parseLong(v));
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
