/*
 * Stand-in for the app server behind API_BASE, which cannot be reached here.
 * A small HTTP server on 127.0.0.1 (a free port) working on the data file it ships (data.json:
 * categories, dramas, hot words, ad config, current version, users keyed by WeChat auth code).
 * Like the real one it checks the URL signature the app's UrlAuthPlugin adds and the bearer token,
 * computes its answers (paging, filters, title search, login, token refresh and expiry, like and
 * share counters, logout, cancel account) and wraps each in ApiResponse{code, message, data}.
 * It is also the image host: the data file holds cover and avatar paths, which its answers give
 * under its own /img/, where it serves a plain placeholder PNG (one colour per drama or user).
 * Tests start it with start() and tweak its state through the static methods below.
 */
package com.selvovel.playlet.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {
    /** The app's UrlAuthConfig.secretKey. */
    static final String APP_SECRET = "URL_AUTH_SECRET_PLACEHOLDER";
    static final String BASE_PATH = "/app/", IMAGE_PATH = "/img/";
    static final long SIGNATURE_WINDOW_S = 300, ACCESS_TTL_S = 2 * 3600, REFRESH_TTL_S = 30 * 86400;
    static final int OK = 0, UNAUTHORIZED = 401, NOT_FOUND = 404,
            BAD_SIGNATURE = 1001, BAD_PARAM = 1002, LOGIN_FAILED = 1003;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String secret;
    private static JsonObject data;
    private static final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private static final Map<String, Integer> likes = new HashMap<>();
    private static final Map<Long, Integer> shares = new HashMap<>();
    private static final Set<Integer> cancelled = new HashSet<>();
    private static int refreshes;

    private static final class Session {
        final JsonObject user;
        final String accessToken = token(), refreshToken = token();
        long accessExpiresAt = now() + ACCESS_TTL_S;
        final long refreshExpiresAt = now() + REFRESH_TTL_S;

        Session(JsonObject user) {
            this.user = user;
        }
    }

    /** An answer other than success: the HTTP status, the ApiResponse code and message. */
    private static final class Refusal extends RuntimeException {
        final int status, code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private StubServer() {
    }

    /** Starts the server (once per class loader) and returns its base URL, ending with '/'. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(BASE_PATH, StubServer::handle);
            server.createContext(IMAGE_PATH, StubServer::image);
            server.start();
            reset();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** Back to the data file: sessions, counters and tweaks are dropped. */
    public static synchronized void reset() {
        try (var in = new InputStreamReader(StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Cover and avatar paths become URLs of this server's images
        String images = "http://127.0.0.1:" + server.getAddress().getPort() + IMAGE_PATH;
        data.getAsJsonArray("dramas").forEach(d -> d.getAsJsonObject()
                .addProperty("cover", images + d.getAsJsonObject().get("cover").getAsString()));
        data.getAsJsonObject("users").asMap().values().forEach(u -> u.getAsJsonObject()
                .addProperty("avatar", images + u.getAsJsonObject().get("avatar").getAsString()));
        secret = APP_SECRET;
        byAccess.clear();
        byRefresh.clear();
        likes.clear();
        shares.clear();
        cancelled.clear();
        refreshes = 0;
    }

    public static synchronized void setVersion(String versionName, int versionCode, String releaseNotes,
                                               String downloadUrl, boolean forceUpdate) {
        JsonObject v = new JsonObject();
        v.addProperty("versionName", versionName);
        v.addProperty("versionCode", versionCode);
        v.addProperty("releaseNotes", releaseNotes);
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("forceUpdate", forceUpdate);
        data.add("version", v);
    }

    /** The key the server signs with (a key other than the app's makes it refuse every request). */
    public static synchronized void setSecretKey(String key) {
        secret = key;
    }

    /** Every access token issued so far expires now; refresh tokens stay valid. */
    public static synchronized void expireAccessTokens() {
        byAccess.values().forEach(s -> s.accessExpiresAt = now() - 1);
    }

    public static synchronized int refreshCount() {
        return refreshes;
    }

    /** The data file's dramas as the server answers from them: a test may add some (reset() drops them). */
    public static synchronized JsonArray dramas() {
        return data.getAsJsonArray("dramas");
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stub server: " + start());
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200, code = OK;
        String message = "success";
        JsonElement body = null;
        try (ex) {
            try {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(BASE_PATH.length());
                synchronized (StubServer.class) {
                    checkSignature(q);
                    q.put("versionCode", String.valueOf(ex.getRequestHeaders().getFirst("versionCode")));
                    body = GSON.toJsonTree(answer(route, q, ex.getRequestHeaders().getFirst("Authorization")));
                }
            } catch (Refusal r) {
                status = r.status;
                code = r.code;
                message = r.getMessage();
                if (status == 401) ex.getResponseHeaders().add("WWW-Authenticate", "Bearer realm=\"playlet\"");
            } catch (RuntimeException e) {
                status = 500;
                code = 500;
                message = "服务器内部异常";
            }
            JsonObject response = new JsonObject();
            response.addProperty("code", code);
            response.addProperty("message", message);
            response.add("data", body);
            // A 401 goes without a body: the JDK's HttpURLConnection (the engine under Robolectric)
            // drops it for a streamed POST, which the client would take for a truncated answer
            byte[] bytes = status == 401 ? new byte[0] : GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A plain placeholder PNG for a cover or avatar path: one solid colour, its hue from the number in the path. */
    private static void image(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(IMAGE_PATH.length());
            int width = path.startsWith("avatar/") ? 96 : 240, height = path.startsWith("avatar/") ? 96 : 320;
            int[] pixels = new int[width * height];
            // Hues a golden angle apart for consecutive ids; muted (HSL saturation under 0.4)
            Arrays.fill(pixels, Color.HSBtoRGB(Long.parseLong("0" + path.replaceAll("\\D", "")) * 0.381966f % 1, 0.5f, 0.7f));
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ex.getResponseHeaders().add("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        }
    }

    private static Object answer(String route, Map<String, String> q, String authorization) {
        Session session = route.equals("POST user/token/refresh") ? null : session(authorization);
        switch (route) {
            case "GET home/category": return data.get("categories");
            case "GET search/hot": return data.get("hotWords");
            case "GET ad/config": return data.get("adConfig");
            case "GET app/version": {
                // An app at or above the current version gets no download: it is up to date
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                if (q.get("versionCode").matches("\\d+") && Integer.parseInt(q.get("versionCode")) >= v.get("versionCode").getAsInt()) {
                    v.addProperty("downloadUrl", "");
                }
                return v;
            }
            case "GET drama/list": return page(dramaList(q), q);
            case "GET drama/detail": return detail(q);
            case "GET search": return page(search(q.getOrDefault("word", "")), q);
            case "GET page": return page(published().stream()
                    .filter(d -> strings(d, "menus").contains(q.getOrDefault("menu", ""))).toList(), q);
            case "POST user/wechat/login": return login(q.getOrDefault("code", ""));
            case "POST user/token/refresh": return refresh(q.getOrDefault("token", ""));
            case "POST user/logout":
                revoke(required(session));
                return "ok";
            case "POST user/cancel":
                int userId = required(session).user.get("id").getAsInt();
                cancelled.add(userId);
                new ArrayList<>(byAccess.values()).stream()
                        .filter(s -> s.user.get("id").getAsInt() == userId).forEach(StubServer::revoke);
                return "ok";
            case "POST statistics/like": {
                JsonObject d = drama(longParam(q, "id"), 0);
                int episode = intParam(q, "episode", 0);
                if (episode < 1 || episode > d.get("total").getAsInt()) throw badParam("episode");
                return likes.merge(d.get("id").getAsLong() + "/" + episode,
                        Boolean.parseBoolean(q.get("isDislike")) ? -1 : 1, (a, b) -> Math.max(0, a + b));
            }
            case "POST statistics/share":
                return shares.merge(drama(longParam(q, "id"), 0).get("id").getAsLong(), 1, Integer::sum);
            default:
                throw new Refusal(404, NOT_FOUND, "接口不存在");
        }
    }

    /** Signature as UrlAuthPlugin makes it: Base64(hashCode of "nonce=..&timestamp=.." + secret). */
    private static void checkSignature(Map<String, String> q) {
        String timestamp = q.get("timestamp"), nonce = q.get("nonce"), signature = q.get("signature");
        if (timestamp == null || nonce == null || signature == null) throw new Refusal(200, BAD_SIGNATURE, "缺少签名参数");
        String expected = Base64.getEncoder().encodeToString(
                String.valueOf(("nonce=" + nonce + "&timestamp=" + timestamp + secret).hashCode())
                        .getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(signature)) throw new Refusal(200, BAD_SIGNATURE, "签名错误");
        long ts;
        try {
            ts = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new Refusal(200, BAD_SIGNATURE, "签名错误");
        }
        if (Math.abs(now() - ts) > SIGNATURE_WINDOW_S) throw new Refusal(200, BAD_SIGNATURE, "请求已过期");
    }

    /** The session of the bearer token, null without one; a bad or expired token is refused with 401. */
    private static Session session(String authorization) {
        if (authorization == null) return null;
        Session s = authorization.startsWith("Bearer ") ? byAccess.get(authorization.substring(7)) : null;
        if (s == null || s.accessExpiresAt <= now()) throw new Refusal(401, UNAUTHORIZED, "登录已过期");
        return s;
    }

    private static Session required(Session s) {
        if (s == null) throw new Refusal(401, UNAUTHORIZED, "请先登录");
        return s;
    }

    private static JsonObject login(String code) {
        JsonElement user = data.getAsJsonObject("users").get(code);
        if (user == null) throw new Refusal(200, LOGIN_FAILED, "微信授权失败");
        if (cancelled.contains(user.getAsJsonObject().get("id").getAsInt())) throw new Refusal(200, LOGIN_FAILED, "账号已注销");
        Session s = open(user.getAsJsonObject());
        JsonObject info = user.getAsJsonObject().deepCopy();
        info.addProperty("accessToken", s.accessToken);
        info.addProperty("refreshToken", s.refreshToken);
        info.addProperty("expiresAt", s.accessExpiresAt);
        return info;
    }

    private static JsonObject refresh(String refreshToken) {
        Session old = byRefresh.get(refreshToken);
        if (old == null || old.refreshExpiresAt <= now()) throw new Refusal(200, UNAUTHORIZED, "身份信息失效，请重新登录");
        revoke(old);
        Session s = open(old.user);
        refreshes++;
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", s.accessToken);
        token.addProperty("refreshToken", s.refreshToken);
        token.addProperty("expiresAt", s.accessExpiresAt);
        return token;
    }

    private static Session open(JsonObject user) {
        Session s = new Session(user);
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    private static void revoke(Session s) {
        byAccess.remove(s.accessToken);
        byRefresh.remove(s.refreshToken);
    }

    /** Dramas on sale (status 1), in the data file's order. */
    private static List<JsonObject> published() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement d : data.getAsJsonArray("dramas")) {
            if (d.getAsJsonObject().get("status").getAsInt() == 1) list.add(d.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> dramaList(Map<String, String> q) {
        String category = q.getOrDefault("category", ""), orderBy = q.getOrDefault("orderBy", "");
        int oriented = intParam(q, "oriented", 0);
        List<JsonObject> list = published().stream()
                .filter(d -> category.isEmpty() || strings(d, "categories").contains(category))
                .filter(d -> oriented == 0 || d.get("oriented").getAsInt() == oriented)
                .collect(Collectors.toCollection(ArrayList::new));
        if (!orderBy.isEmpty()) {
            if (list.stream().anyMatch(d -> !d.has(orderBy) || !d.get(orderBy).isJsonPrimitive())) throw badParam("orderBy");
            Comparator<JsonObject> byField = (a, b) -> a.get(orderBy).getAsJsonPrimitive().isNumber()
                    ? Double.compare(a.get(orderBy).getAsDouble(), b.get(orderBy).getAsDouble())
                    : a.get(orderBy).getAsString().compareTo(b.get(orderBy).getAsString());
            list.sort("asc".equalsIgnoreCase(q.get("order")) ? byField : byField.reversed());
        }
        return list;
    }

    private static List<JsonObject> search(String word) {
        String w = word.trim().toLowerCase();
        if (w.isEmpty()) return List.of();
        return published().stream().filter(d -> d.get("title").getAsString().toLowerCase().contains(w)).toList();
    }

    private static JsonObject detail(Map<String, String> q) {
        JsonObject d = drama(longParam(q, "id"), longParam(q, "thirdId")).deepCopy();
        long id = d.get("id").getAsLong();
        JsonArray like = new JsonArray();
        for (int episode = 1; episode <= d.get("total").getAsInt(); episode++) {
            if (!likes.containsKey(id + "/" + episode)) continue;
            JsonObject e = new JsonObject();
            e.addProperty("episodeIndex", episode);
            e.addProperty("likeCount", likes.get(id + "/" + episode));
            like.add(e);
        }
        d.add("like", like);
        d.addProperty("shareCount", shares.getOrDefault(id, 0));
        return d;
    }

    /** A drama on sale by id, or by thirdId when id is 0. */
    private static JsonObject drama(long id, long thirdId) {
        return published().stream()
                .filter(d -> id > 0 ? d.get("id").getAsLong() == id : d.get("thirdId").getAsLong() == thirdId)
                .findFirst().orElseThrow(() -> new Refusal(200, NOT_FOUND, "短剧不存在或已下架"));
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int page = intParam(q, "page", 1), pageSize = intParam(q, "pageSize", 10);
        if (page < 1) throw badParam("page");
        if (pageSize < 1 || pageSize > 100) throw badParam("pageSize");
        int total = all.size();
        JsonArray list = new JsonArray();
        all.subList((int) Math.min((page - 1L) * pageSize, total), (int) Math.min((long) page * pageSize, total))
                .forEach(list::add);
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("page", page);
        p.addProperty("pageSize", pageSize);
        p.addProperty("pageCount", (total + pageSize - 1) / pageSize);
        p.addProperty("totalCount", total);
        return p;
    }

    private static List<String> strings(JsonObject d, String key) {
        List<String> out = new ArrayList<>();
        if (d.has(key)) d.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static int intParam(Map<String, String> q, String name, int absent) {
        long v = longParam(q, name, absent);
        if (v != (int) v) throw badParam(name);
        return (int) v;
    }

    private static long longParam(Map<String, String> q, String name) {
        return longParam(q, name, 0);
    }

    private static long longParam(Map<String, String> q, String name, long absent) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) return absent;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw badParam(name);
        }
    }

    private static Refusal badParam(String name) {
        return new Refusal(200, BAD_PARAM, "参数错误: " + name);
    }

    /** Query parameters; the first of a repeated name wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
