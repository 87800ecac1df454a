// Stand-in for the app's backend (which cannot be had): a small working replacement on the JDK's HTTP server.
// Its state is seeded from data.json beside it; every answer is computed from that state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String TOKEN_HEAD = "Authorization", TOKEN_PREFIX = "Bearer ";

    private final HttpServer http;
    private final File dir;
    final JsonObject db;
    private final Dashboard dash;
    private final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> pending SMS code
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // phone -> last code sent
    private final Map<String, String> tokens = new HashMap<>();             // token -> phone
    private final Map<String, Served> files = new HashMap<>();              // served path -> avatar or report
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, File dataFile) throws IOException {
        dir = dataFile.getAbsoluteFile().getParentFile();
        db = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        for (String k : new String[]{"feedback", "applications"}) db.add(k, new JsonArray());
        shiftYears(db, LocalDate.now(Market.ZONE).getYear() - 2026);
        dash = new Dashboard(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** data.json is written as of 2026: its year keys, trade times and market dates are shifted by dy years to the current year. */
    private static void shiftYears(JsonObject db, int dy) {
        for (JsonObject o : objects(db.getAsJsonArray("offices"))) {
            for (String k : new String[]{"emission", "energy", "production", "promise"}) {
                JsonObject byYear = new JsonObject();
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject(k).entrySet()) byYear.add(String.valueOf(Integer.parseInt(e.getKey()) + dy), e.getValue());
                o.add(k, byYear);
            }
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("trades").entrySet()) {
                for (JsonElement t : e.getValue().getAsJsonArray()) t.getAsJsonArray().set(0, GSON.toJsonTree(
                        Instant.ofEpochMilli(t.getAsJsonArray().get(0).getAsLong()).atZone(Market.ZONE).plusYears(dy).toInstant().toEpochMilli()));
            }
        }
        for (Map.Entry<String, JsonElement> a : db.getAsJsonObject("market").entrySet()) {
            for (String k : new String[]{"ea", "ccer"}) {
                for (JsonElement r : a.getValue().getAsJsonObject().getAsJsonArray(k)) r.getAsJsonArray().set(0, str(LocalDate.parse(r.getAsJsonArray().get(0).getAsString()).plusYears(dy).toString()));
            }
        }
    }

    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, new File(dataFile));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stub server at " + s.baseUrl());
    }

    record Served(String type, byte[] bytes) {
    }

    /** A refusal: answered with its code and message inside the envelope. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Refusal fail(String msg) {
        return new Refusal("500", msg);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            if (files.containsKey(path)) {
                send(ex, 200, files.get(path).type, files.get(path).bytes);
                System.out.println(ex.getRequestMethod() + " " + path + " -> file");
                return;
            }
            JsonElement data = route(path, params(ex, body), user(ex), ex, body);
            env.addProperty("code", "0");
            env.addProperty("message", "success");
            if (data != null) env.add("data", data);
        } catch (Refusal r) {
            if (r.code.equals("404")) status = 404;
            env.addProperty("code", r.code);
            env.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("code", "500");
            env.addProperty("message", "服务器错误: " + e);
            e.printStackTrace();
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + env.get("code").getAsString()
                + (env.get("code").getAsString().equals("0") ? "" : " " + env.get("message").getAsString()));
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String path, JsonObject p, JsonObject user, HttpExchange ex, byte[] body) {
        final String hl = "api/app/headline/", oc = "api/app/optimalCarbon/core/";
        if (path.startsWith(hl + "column/")) return Articles.column(this, path.substring(hl.length() + 7), p, user);
        if (path.startsWith(oc)) return dash.answer(path.substring(oc.length()), p, userOffices(user));
        switch (path) {
            case "api/app/unauth/sendSms": return sendSms(p);
            case "api/auth/login": return login(p);
            case "api/auth/getUser": return userInfo(need(user));
            case "api/app/user/update/userInfo": {
                String name = str(p, "userName").trim();
                if (name.isEmpty()) throw fail("用户名不能为空");
                need(user).addProperty("userName", name);
                return userInfo(user);
            }
            case "api/app/user/upload/headIcon": {
                String url = baseUrl() + upload(need(user), ex, body);
                user.addProperty("photo", url);
                return str(url);
            }
            case "api/sys/unauth/dict": return obj("dict", db.get("dict"));
            case "api/app/feed/back/add": {
                String content = str(p, "content").trim();
                if (content.isEmpty()) throw fail("反馈内容不能为空");
                db.getAsJsonArray("feedback").add(obj("phone", need(user).get("phone"), "content", content, "createTime", System.currentTimeMillis()));
                return null;
            }
            case "api/app/office/apply": {
                for (String k : new String[]{"name", "contact", "phone"}) if (str(p, k).trim().isEmpty()) throw fail("信息填写不完整");
                long now = System.currentTimeMillis();
                db.getAsJsonArray("applications").add(obj("name", str(p, "name").trim(), "contact", str(p, "contact").trim(),
                        "phone", str(p, "phone").trim(), "createDate", now, "user", user == null ? "" : user.get("phone").getAsString()));
                return GSON.toJsonTree(now);
            }
            case "api/app/market/core/selectEAList": return page(Market.ea(db), p);
            case "api/app/market/core/selectCCERList": return page(Market.ccer(db), p);
            case "api/app/market/core/generalList": return page(Market.general(db), p);
            case "api/sys/dataInput/getReport": {
                String id = "report/" + UUID.randomUUID().toString().substring(0, 8) + ".html";
                files.put(id, new Served("text/html;charset=utf-8", dash.report(p, userOffices(need(user))).getBytes(StandardCharsets.UTF_8)));
                return str(baseUrl() + id);
            }
            case "api/app/static/appStatisticsDemo.json":
                try {
                    return JsonParser.parseString(Files.readString(new File(dir, "appStatisticsDemo.json").toPath()));
                } catch (IOException e) {
                    throw fail("示例数据缺失");
                }
            default:
                if (path.startsWith(hl)) return Articles.answer(this, path.substring(hl.length()), p, user);
                throw new Refusal("404", "not found: " + path);
        }
    }

    // ---- account ----

    private JsonElement sendSms(JsonObject p) {
        String phone = str(p, "phone").trim();
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("sms code for " + phone + ": " + code);
        return str("验证码已发送");
    }

    private JsonElement login(JsonObject p) {
        String phone = str(p, "loginName").trim(), code = str(p, "phoneCode").trim();
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
        JsonObject users = db.getAsJsonObject("users");
        if (!users.has(phone)) {
            users.add(phone, obj("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "photo", "", "offices", new JsonArray()));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return obj("token", token, "tokenPrefix", TOKEN_PREFIX, "tokenHead", TOKEN_HEAD);
    }

    private JsonObject userInfo(JsonObject u) {
        return obj("userName", u.get("userName"), "loginName", u.get("phone"), "photo", u.get("photo"),
                "officeUser", u.getAsJsonArray("offices").size() > 0);
    }

    /** The request's user (with its phone added as "phone"), or null without a known token. */
    private JsonObject user(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst(TOKEN_HEAD);
        if (h == null) return null;
        String phone = tokens.get(h.startsWith(TOKEN_PREFIX) ? h.substring(TOKEN_PREFIX.length()) : h);
        if (phone == null) return null;
        JsonObject u = db.getAsJsonObject("users").getAsJsonObject(phone);
        u.addProperty("phone", phone);
        return u;
    }

    static JsonObject need(JsonObject user) {
        if (user == null) throw new Refusal("401", "未登录或登录过期");
        return user;
    }

    private static List<String> userOffices(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : need(user).getAsJsonArray("offices")) ids.add(e.getAsString());
        return ids;
    }

    /** Keeps the first part of a multipart body as a served file; answers its path. */
    private String upload(JsonObject user, HttpExchange ex, byte[] body) {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) throw fail("请上传图片");
        byte[] sep = ("--" + ct.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, sep, 0), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = head < 0 ? -1 : indexOf(body, ("\r\n" + new String(sep, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), head);
        if (start < 0 || end < 0) throw fail("请上传图片");
        String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(headers);
        String ext = m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg";
        String path = "files/head/" + user.get("phone").getAsString() + "_" + System.nanoTime() + ext;
        files.put(path, new Served(ext.equals(".png") ? "image/png" : "image/jpeg", java.util.Arrays.copyOfRange(body, head + 4, end)));
        return path;
    }

    private static int indexOf(byte[] a, byte[] s, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- request and answer helpers ----

    /** Parameters from the query (GET), the form or the JSON body (POST), in one object. */
    private static JsonObject params(HttpExchange ex, byte[] body) {
        JsonObject p = new JsonObject();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        addForm(p, ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct != null && ct.contains("multipart")) return p;
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
        } else addForm(p, text);
        return p;
    }

    private static void addForm(JsonObject p, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key, value pairs (values: JsonElement, String, Number or Boolean). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonElement str(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    static int num(JsonObject p, String k, int def) {
        String s = str(p, k).trim();
        return s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    /** Page pageNo (from 1) of pageSize items; an empty list past the end. */
    static JsonArray page(List<? extends JsonElement> all, JsonObject p) {
        int size = Math.max(1, num(p, "pageSize", 10)), from = (Math.max(1, num(p, "pageNo", 1)) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i));
        return a;
    }

    /** Number as text with at most `scale` decimals, as the beans parse it with Float.parseFloat. */
    static String fmt(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonElement> elements(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e);
        return l;
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
