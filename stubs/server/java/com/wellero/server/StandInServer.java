/* Backend stand-in: replaces the app's server for tests and local runs (not part of the app). */
package com.wellero.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: an HTTP server answering the app's endpoints from in-memory state seeded from
 * /standin-data.json. Answers are {"success":1|0|-1,"msg":...,"body":{...}}; every endpoint but the
 * open ones needs the session cookie that login sets. The handlers are in {@link Endpoints}.
 */
public class StandInServer {

    /** A handler answers a body (JsonObject or null), a {@link Raw} file, or throws {@link Refused}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered with success 0 and this message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** Bytes answered as they are (images, downloads). */
    static class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One part of a multipart body. */
    static class Part {
        String name;
        String filename;
        String type;
        byte[] bytes;
    }

    /** A request: its parameters (query and form), multipart parts, session and host. */
    static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        String sid;
        String newSid;
        String host;
        JsonObject user;

        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        Integer num(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                return null;
            }
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Refused("参数" + key + "不正确");
            }
        }

        int need(String key) {
            Integer v = num(key);
            if (v == null) {
                throw new Refused("缺少参数" + key);
            }
            return v;
        }

        List<Integer> nums(String key) {
            List<Integer> out = new ArrayList<>();
            for (String v : params.getOrDefault(key, new ArrayList<>())) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(Integer.valueOf(s.trim()));
                    }
                }
            }
            return out;
        }
    }

    private static final Pattern HEADER_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"");
    private static final String NOT_LOGGED_IN = "未登录";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final Random random = new Random();
    final Gson gson = new Gson();

    JsonObject data;
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    String imageCode;

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Endpoints(this).register();
        reset();
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Reloads the seed data and forgets sessions, kept codes and uploads. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        smsCodes.clear();
        verifiedPhones.clear();
        files.clear();
        imageCode = null;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The SMS code last "sent" to that phone. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code of the image that checkcode last answered. */
    public synchronized String getImageCode() {
        return imageCode;
    }

    /** Sets the app's current version code and the lowest one still allowed (update checks). */
    public synchronized void setVersion(int code, int minCode) {
        data.getAsJsonObject("update").addProperty("code", code);
        data.getAsJsonObject("update").addProperty("minCode", minCode);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Routes a path; a name not starting with "/" is under /iext/expt/mobile/; ".do" is added. */
    void on(String name, boolean isOpen, Handler handler) {
        String path = (name.startsWith("/") ? name : "/iext/expt/mobile/" + name) + ".do";
        routes.put(path, handler);
        if (isOpen) {
            open.add(path);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String msg = "ok";
        int success = 1;
        Req r = new Req();
        try {
            String path = ex.getRequestURI().getPath();
            r.host = ex.getRequestHeaders().getFirst("Host");
            parseParams(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, StandardCharsets.UTF_8), r);
            } else if (type != null && type.startsWith("multipart/")) {
                r.parts.addAll(multipart(body, type));
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = cookie == null ? null : Pattern.compile("SID=([\\w-]+)").matcher(cookie);
            r.sid = m != null && m.find() ? m.group(1) : null;
            synchronized (this) {
                Handler handler = routes.get(path);
                Integer uid = r.sid == null ? null : sessions.get(r.sid);
                r.user = uid == null ? null : byId("users", "id", uid);
                if (path.startsWith("/files/")) {
                    out = file(path.substring(7));
                    if (out == null) {
                        status = 404;
                    }
                } else if (handler == null) {
                    status = 404;
                    out = null;
                    success = 0;
                    msg = "接口不存在";
                } else if (r.user == null && !open.contains(path)) {
                    out = null;
                    success = -1;
                    msg = NOT_LOGGED_IN;
                } else {
                    out = handler.handle(r);
                }
            }
        } catch (Refused e) {
            out = null;
            success = 0;
            msg = e.getMessage();
        } catch (Exception e) {
            status = 500;
            out = null;
            success = 0;
            msg = "服务器错误: " + e;
        }
        byte[] bytes;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            ex.getResponseHeaders().set("Content-Type", ((Raw) out).type);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", success);
            answer.addProperty("msg", msg);
            if (out != null) {
                answer.add("body", absolute((JsonElement) out, "http://" + r.host));
            }
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        }
        if (r.newSid != null) {
            ex.getResponseHeaders().add("Set-Cookie", "SID=" + r.newSid + "; Path=/");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A copy whose "/files/..." strings are URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), absolute(x.getValue(), base));
            }
            return o;
        }
        return e;
    }

    /** An uploaded file, a text file of the seed, or a generated picture for any *.png / *.jpg. */
    private Raw file(String name) throws IOException {
        if (files.containsKey(name)) {
            return new Raw(files.get(name), name.endsWith(".png") ? "image/png" : "application/octet-stream");
        }
        JsonObject texts = data.getAsJsonObject("files");
        if (texts.has(name)) {
            return new Raw(texts.get(name).getAsString().getBytes(StandardCharsets.UTF_8), "application/octet-stream");
        }
        return name.matches(".*\\.(png|jpg)") ? new Raw(png(null, name.hashCode()), "image/png") : null;
    }

    // 3x5 bitmaps of the digits 0-9, one bit a pixel, row by row
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A PNG that shows the digits of text (or a plain colour when text is null). */
    static byte[] png(String text, int seed) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(seed);
        int background = 0xE0E0E0 ^ (text == null ? seed & 0x3F3F3F : 0);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 100; x++) {
                img.setRGB(x, y, noise.nextInt(12) == 0 && text != null ? 0x9999AA : background);
            }
        }
        for (int i = 0; text != null && i < text.length(); i++) {
            int bits = DIGITS[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if ((bits >> (14 - p) & 1) == 0) {
                    continue;
                }
                for (int dy = 0; dy < 5; dy++) {
                    for (int dx = 0; dx < 4; dx++) {
                        img.setRGB(12 + i * 22 + p % 3 * 4 + dx, 8 + p / 3 * 5 + dy, 0x203080);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseParams(String raw, Req r) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** The parts of a multipart body; a part that is itself multipart gives its own parts. */
    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) {
            return parts;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.UTF_8);
        int i = indexOf(body, delim, 0);
        while (i >= 0 && i + delim.length + 2 <= body.length && body[i + delim.length] != '-') {
            int start = i + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            byte[] next = new byte[delim.length + 2];
            next[0] = '\r';
            next[1] = '\n';
            System.arraycopy(delim, 0, next, 2, delim.length);
            int end = indexOf(body, next, headEnd);
            if (headEnd < 0 || end < 0) {
                break;
            }
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
                Matcher hm = HEADER_PARAM.matcher(line);
                while (hm.find()) {
                    if (hm.group(1).equals("name")) {
                        p.name = hm.group(2);
                    } else {
                        p.filename = hm.group(2);
                    }
                }
            }
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, end);
            if (p.type != null && p.type.startsWith("multipart/")) {
                parts.addAll(multipart(p.bytes, p.type));
            } else {
                parts.add(p);
            }
            i = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- state helpers for the handlers

    JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    /** The rows of a seed list, as objects. */
    List<JsonObject> rows(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row whose idKey is id, or null. */
    JsonObject byId(String key, String idKey, Integer id) {
        for (JsonObject o : rows(key)) {
            if (id != null && o.has(idKey) && o.get(idKey).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    /** The row whose idKey is id; refused with the message when there is none. */
    JsonObject find(String key, String idKey, Integer id, String missing) {
        JsonObject o = byId(key, idKey, id);
        if (o == null) {
            throw new Refused(missing);
        }
        return o;
    }

    /** One more than the largest idKey of the rows. */
    int nextId(JsonArray rows, String idKey) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
        }
        return max + 1;
    }

    /** {"pagelist": {pageNum, pageCount, result}} of 10 rows a page. */
    JsonObject page(List<JsonObject> rows, Integer pageNum) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        JsonArray result = new JsonArray();
        for (int i = (num - 1) * 10; i < rows.size() && i < num * 10; i++) {
            result.add(rows.get(i));
        }
        JsonObject page = obj("pageNum", num, "pageCount", Math.max(1, (rows.size() + 9) / 10), "result", result);
        return obj("pagelist", page);
    }

    /** A JSON object of key, value pairs (String, Number, Boolean, JsonElement or null values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? null : new JsonPrimitive((String) v));
        }
        return o;
    }

    /** A JSON array of the list's elements. */
    JsonArray array(List<?> list) {
        return gson.toJsonTree(list).getAsJsonArray();
    }
}
