/* Backend stand-in: replaces the app's server for tests and local runs (not part of the app). */
package com.wellero.server;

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
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers the app's endpoints from in-memory state seeded from /standin-data.json, as
 * {"success":1|0|-1,"msg":...,"body":{...}}; all but the open ones need the SID cookie of a login.
 */
public class StandInServer {

    /** Answers a body (JsonObject or null) or a file's bytes. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** A request: its query and form parameters, file parts (file name, bytes) and user. */
    static class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final List<Map.Entry<String, byte[]>> parts = new ArrayList<>();
        String newSid;
        JsonObject user;

        String str(String key) {
            List<String> v = params.get(key);
            return v == null ? null : v.get(0);
        }

        Integer num(String key) {
            String v = str(key);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
        }

        /** The values of a list parameter (labellist=1&labellist=3). */
        List<String> all(String key) {
            return params.getOrDefault(key, new ArrayList<>());
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<Handler> openHandlers = new HashSet<>();
    final Random random = new Random();

    JsonObject data;
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    String imageCode;

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        register();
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
        // a list written as {"keys": [...], "rows": [[values], ...]} becomes objects; a row may leave out
        // its last values
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            JsonElement table = list.getValue();
            if (table.isJsonObject() && table.getAsJsonObject().has("rows")) {
                JsonArray keys = table.getAsJsonObject().getAsJsonArray("keys");
                JsonArray rows = new JsonArray();
                for (JsonElement values : table.getAsJsonObject().getAsJsonArray("rows")) {
                    JsonObject row = new JsonObject();
                    for (int i = 0; i < values.getAsJsonArray().size(); i++) {
                        row.add(keys.get(i).getAsString(), values.getAsJsonArray().get(i));
                    }
                    rows.add(row);
                }
                list.setValue(rows);
            }
        }
        smsCodes.clear();
        verifiedPhones.clear();
        files.clear();
        imageCode = null;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The opinions sent (upOpinion), oldest first. */
    public synchronized JsonArray getOpinions() {
        return arr("opinions");
    }

    public synchronized String getImageCode() {
        return imageCode;
    }

    /** Sets the app's current version code and the lowest one still allowed. */
    public synchronized void setVersion(int code, int minCode) {
        data.getAsJsonObject("update").addProperty("code", code);
        data.getAsJsonObject("update").addProperty("minCode", minCode);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Routes a path that needs a login; one not starting with "/" is under /iext/expt/mobile/. */
    void on(String name, Handler handler) {
        routes.put((name.startsWith("/") ? name : "/iext/expt/mobile/" + name) + ".do", handler);
    }

    void open(String name, Handler handler) {
        on(name, handler);
        openHandlers.add(handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        int success = 1;
        String msg = "ok";
        Object out = null;
        try {
            String path = ex.getRequestURI().getPath();
            params(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params(new String(body, StandardCharsets.UTF_8), r);
            } else if (type.startsWith("multipart/")) {
                multipart(body, type, r.parts);
            }
            Matcher sid = Pattern.compile("SID=([\\w-]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            synchronized (this) {
                Handler handler = routes.get(path);
                // the session is kept in its user's row
                r.user = sid.find() ? row(arr("users"), "sid", sid.group(1)) : null;
                if (path.startsWith("/files/")) {
                    out = file(path.substring(7));
                    if (out == null) {
                        status = 404;
                        throw new Refused("文件不存在");
                    }
                } else if (handler == null) {
                    status = 404;
                    throw new Refused("接口不存在");
                } else if (r.user == null && !openHandlers.contains(handler)) {
                    success = -1;
                    msg = "未登录";
                } else {
                    out = handler.handle(r);
                }
            }
        } catch (Refused e) {
            success = 0;
            msg = e.getMessage();
        } catch (Exception e) {
            status = 500;
            success = 0;
            msg = "服务器错误: " + e;
        }
        byte[] bytes;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/octet-stream");
        } else {
            JsonObject answer = obj("success", success, "msg", msg);
            if (out != null) {
                answer.add("body", (JsonElement) out);
            }
            // the stand-in's own files become URLs on it
            bytes = answer.toString().replace("\"/files/", "\"http://127.0.0.1:" + getPort() + "/files/").getBytes(StandardCharsets.UTF_8);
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

    /** An uploaded file, a text file of the seed, or a made-up picture for any other *.png. */
    byte[] file(String name) throws IOException {
        JsonElement text = data.getAsJsonObject("files").get(name);
        if (text != null) {
            return text.getAsString().getBytes(StandardCharsets.UTF_8);
        }
        return files.containsKey(name) || !name.endsWith(".png") ? files.get(name) : png(null, name.hashCode());
    }

    // 3x5 bitmaps of the digits 0-9, one bit a pixel, row by row
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A PNG of a colour from the seed that shows the digits of text (if any). */
    static byte[] png(String text, int seed) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 100; x++) {
                img.setRGB(x, y, 0xE0E0E0 ^ seed & 0x3F3F3F);
            }
        }
        for (int i = 0; text != null && i < text.length(); i++) {
            int bits = DIGITS[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                // a lit pixel of the bitmap is a block of 4x5
                for (int d = 0; (bits >> (14 - p) & 1) == 1 && d < 20; d++) {
                    img.setRGB(12 + i * 22 + p % 3 * 4 + d % 4, 8 + p / 3 * 5 + d / 4, 0x203080);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void params(String raw, Req r) throws IOException {
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Adds the file parts of a multipart body, and those of a part that is itself multipart. */
    static void multipart(byte[] body, String contentType, List<Map.Entry<String, byte[]>> parts) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        // ISO-8859-1 keeps one char a byte, so the indexes of the text are those of the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = boundary.find() ? "--" + boundary.group(1) : null;
        int i = delim == null ? -1 : text.indexOf(delim);
        while (i >= 0 && !text.startsWith("--", i + delim.length())) {
            int headEnd = text.indexOf("\r\n\r\n", i);
            int end = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd);
            if (end < 0) {
                return;
            }
            String head = new String(body, i, headEnd - i, StandardCharsets.UTF_8);
            byte[] bytes = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher type = Pattern.compile("(?i)content-type: *(multipart/.*)").matcher(head);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (type.find()) {
                multipart(bytes, type.group(1), parts);
            } else {
                parts.add(new AbstractMap.SimpleEntry<>(name.find() ? name.group(1) : null, bytes));
            }
            i = end + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- state helpers

    static void check(boolean ok, String refusal) {
        if (!ok) {
            throw new Refused(refusal);
        }
    }

    JsonArray arr(String list) {
        return data.getAsJsonArray(list);
    }

    List<JsonObject> rows(String list, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(list)) {
            if (which.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The row whose key is value (compared as text), or null. */
    static JsonObject row(JsonArray rows, String key, Object value) {
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject find(JsonArray rows, String key, Object value) {
        JsonObject o = row(rows, key, value);
        check(o != null, "记录不存在");
        return o;
    }

    JsonObject find(String list, String key, Object value) {
        return find(arr(list), key, value);
    }

    static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** Page num (1 when null) of 10 rows. */
    static List<JsonObject> slice(List<JsonObject> rows, Integer num) {
        int from = Math.min(rows.size(), (num == null || num < 1 ? 0 : num - 1) * 10);
        return rows.subList(from, Math.min(rows.size(), from + 10));
    }

    /** {"pagelist": {pageNum, pageCount, result}} of the page that the request names. */
    static JsonObject page(List<JsonObject> rows, Req r) {
        Integer num = r.num("pageNum");
        JsonObject page = obj("pageNum", num == null || num < 1 ? 1 : num, "pageCount", Math.max(1, (rows.size() + 9) / 10),
                "result", array(slice(rows, num)));
        return obj("pagelist", page);
    }

    /** A JSON object of key, value pairs. */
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

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    // ---- the endpoints

    private void register() {
        open("account/login", this::login);
        open("account/checkcode", r -> {
            imageCode = String.valueOf(1000 + random.nextInt(9000));
            return png(imageCode, random.nextInt());
        });
        open("account/sendSMSCheckNew", this::sendSms);
        open("account/verifySmsCheck", r -> {
            checkSms(r);
            verifiedPhones.add(r.str("phone"));
            return null;
        });
        open("account/setPassword", this::setPassword);
        open("account/checkAccount", r -> {
            check(account(r.str("account")) == null, "该手机号已注册");
            return obj("account", r.str("account"));
        });
        on("account/setPhone", this::setPhone);
        on("account/setPasswordLogin", r -> {
            check(r.user.get("password").getAsString().equals(r.str("oldpassword")), "原密码错误");
            r.user.addProperty("password", password(r));
            return null;
        });
        on("account/upOpinion", this::opinion);
        on("account/logout", r -> {
            r.user.remove("sid");
            return null;
        });
        on("expter/expterDetail", r -> obj("expter", expter(r.user, r.user)));
        on("expter/Info", r -> obj("user", user(r.user)));
        on("expter/saveExpterDetail", this::saveExpter);
        on("expter/getLabelList", r -> obj("labellist", arr("labels")));
        on("expter/setGoodatLabel", this::setLabels);
        on("expter/upheadimg", this::headImage);
        on("record/getRecord", r -> obj("record", r.user.get("record")));
        on("record/setRecord", r -> {
            setNums(r, r.user.getAsJsonObject("record"), "enterprise", "person");
            setTexts(r, r.user.getAsJsonObject("record"), "service", "experience", "industry", "consultation");
            return obj("record", r.user.get("record"));
        });
        on("record/getPhotoList", r -> obj("photolist", photos(r)));
        on("record/setPhoto", r -> {
            JsonObject photo = find(photos(r), "reaiid", r.str("reaiid"));
            photo.addProperty("name", r.str("name"));
            return obj("photo", photo);
        });
        on("record/delPhoto", r -> {
            for (String id : r.all("reaiidlist")) {
                photos(r).remove(find(photos(r), "reaiid", id));
            }
            return obj("photolist", photos(r));
        });
        on("record/upPhoto", this::upPhoto);
        on("uplan/getUplanList", r -> page(rows("uplans", o -> true), r));
        on("uplan/uplanDetail", r -> {
            JsonObject plan = find("uplans", "egupid", r.num("egupid")).deepCopy();
            plan.add("actions", array(rows("actions", "egupid", plan.get("egupid").getAsInt())));
            return obj("uplan", plan);
        });
        on("uplan/gutActionList", r -> page(rows("actions", "status", r.num("status")), r));
        on("uplan/actionDetail", r -> obj("action", find("actions", "gaid", r.num("gaid"))));
        on("uplan/orderList", r -> obj("list", array(rows("trades", "status", zeroIsAll(r.num("status"))))));
        on("trade/tradeList", r -> page(rows("trades", "status", zeroIsAll(r.num("status"))), r));
        on("trade/dealOrder", r -> {
            Integer status = r.num("status");
            check(status != null && status >= 1 && status <= 5, "状态不正确");
            JsonObject trade = find("trades", "egcrid", r.num("egcrid"));
            trade.addProperty("status", status);
            return obj("trade", trade);
        });
        on("task/tradeDetail", r -> obj("trade", find("trades", "egcrid", r.num("srcid"))));
        on("task/systemDetail", r -> {
            JsonObject message = find("messages", "srcid", r.num("srcid"));
            message.addProperty("isread", true);
            return obj("message", message);
        });
        on("task/studentDetail", r -> obj("student", find("students", "srcid", r.num("srcid"))));
        on("task/getTaskList", r -> obj("tasks", array(rows("tasks", "year", r.num("year"))),
                "notes", array(rows("notes", "year", r.num("year")))));
        on("task/setNote", this::setNote);
        on("task/delNote", r -> {
            arr("notes").remove(find("notes", "esid", r.num("esid")));
            return null;
        });
        on("task/getUndoneTask", r -> {
            Integer type = zeroIsAll(r.num("type"));
            return page(rows("tasks", t -> !t.get("done").getAsBoolean()
                    && (type == null || t.get("type").getAsInt() == type)), r);
        });
        on("task/download", r -> obj("url", "/files/" + taskFile(r), "name", taskFile(r)));
        on("task/setScore", r -> {
            Integer score = r.num("source");
            check(score != null && score >= 1 && score <= 5, "评分应为1到5");
            JsonObject task = find("tasks", "gstid", r.num("gstid"));
            task.addProperty("score", score);
            task.addProperty("note", r.str("note"));
            return obj("task", task);
        });
        String user = "chat/ChatUserController/";
        on(user + "search", r -> contacts(r, u -> r.str("text") == null || u.get("name").getAsString().contains(r.str("text"))));
        on(user + "collectionList", r -> contacts(r, u -> collected(r.user, u)));
        on(user + "collect", r -> {
            JsonElement id = find("users", "id", r.num("id")).get("id");
            boolean collect = Integer.valueOf(1).equals(r.num("type"));
            toggle(r.user.getAsJsonArray("collects"), id, collect);
            return obj("collected", collect);
        });
        on(user + "detail", this::userDetail);
        String group = "chat/ChatGroupController/";
        on(group + "save", this::saveGroup);
        on(group + "addMember", r -> {
            JsonObject g = group(r);
            addMembers(g, r.all("ids"));
            return obj("group", view(g));
        });
        on(group + "detail", r -> obj("group", view(group(r))));
        on(group + "remove", r -> {
            JsonObject g = group(r);
            toggle(members(g), r.user.get("id"), false);
            if (members(g).size() == 0) {
                arr("groups").remove(g);
            }
            return null;
        });
        on(group + "list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : rows("groups", g -> members(g).contains(r.user.get("id")))) {
                list.add(view(g));
            }
            return obj("list", list);
        });
        on("personal/list", r -> {
            for (JsonElement m : arr("messages")) {
                m.getAsJsonObject().addProperty("isread", true);
            }
            return page(rows("messages", m -> true), r);
        });
        on("MessageInformController/getIsNewByIsRead",
                r -> obj("isNew", !rows("messages", m -> !m.get("isread").getAsBoolean()).isEmpty()));
        on("/iext/share/carouselfigure/list", r -> obj("list", arr("banners")));
        on("bank/bankList", r -> obj("banklist", arr("banks")));
        on("bank/saveAccount", this::saveBankAccount);
        on("dept/detail", r -> obj("dept", find("depts", "deptid", r.num("deptid"))));
        open("/iext/mobile/update/UpdateController/info", this::update);
        open("/iext/mobile/update/UpdateController/check", this::update);
        String demand = "DeptDemandController/";
        on(demand + "getTopThreeQuestionList", r -> {
            List<JsonObject> hot = questions(r, q -> q.get("isHot").getAsInt() == 1);
            return obj("getTopThreeQuestionList", array(hot.subList(0, Math.min(3, hot.size()))));
        });
        on(demand + "getQuestionList", r -> page(questions(r, q -> true), r));
        on(demand + "getMyQuestionByExptID",
                r -> page(questions(r, q -> r.user.getAsJsonArray("answered").contains(q.get("dmid"))), r));
        on(demand + "addAnswerRecord", r -> {
            JsonElement dmid = find("questions", "dmid", r.num("dmid")).get("dmid");
            toggle(r.user.getAsJsonArray("answered"), dmid, true);
            return obj("dmid", dmid);
        });
        on(demand + "getdetailById", r -> detail(r, "comments", r.num("pageNum")));
        on(demand + "getdetailAndEvaluationById", r -> detail(r, "evaluations", null));
        on(demand + "userEvaluation", this::comment);
        on(demand + "deleteSelfEvaluation", r -> {
            JsonObject c = find("comments", "ddpid", r.num("ddpid"));
            check(c.get("userid").equals(r.user.get("id")), "只能删除自己的评论");
            arr("comments").remove(c);
            return null;
        });
    }

    private Object login(Req r) {
        JsonObject u = account(r.str("account"));
        check(u != null && u.get("password").getAsString().equals(r.str("password")), "账号或密码错误");
        r.newSid = UUID.randomUUID().toString();
        u.addProperty("sid", r.newSid);
        return obj("user", user(u), "bankAccount", u.get("bankAccount"));
    }

    /** Spends the kept image code, then keeps an SMS code for the phone. */
    private Object sendSms(Req r) {
        String code = imageCode;
        imageCode = null;
        check(code != null && code.equals(r.str("imgcode")), "图片验证码错误");
        check(String.valueOf(r.str("phone")).matches("1\\d{10}"), "手机号格式不正确");
        smsCodes.put(r.str("phone"), String.valueOf(100000 + random.nextInt(900000)));
        return null;
    }

    private void checkSms(Req r) {
        String kept = smsCodes.get(r.str("phone"));
        check(kept != null && kept.equals(r.str("checkcode")), "短信验证码错误");
    }

    private Object setPassword(Req r) {
        String phone = r.str("phone");
        check(verifiedPhones.contains(phone), "请先验证手机号");
        JsonObject u = account(phone);
        check(u != null, "账号不存在");
        u.addProperty("password", password(r));
        verifiedPhones.remove(phone);
        smsCodes.remove(phone);
        return null;
    }

    private Object setPhone(Req r) {
        String phone = r.str("phone");
        checkSms(r);
        check(account(phone) == null, "该手机号已注册");
        r.user.addProperty("account", phone);
        smsCodes.remove(phone);
        return obj("account", phone);
    }

    private Object opinion(Req r) {
        check(!empty(r.str("opinion")), "意见不能为空");
        JsonArray all = arr("opinions");
        JsonObject opinion = obj("id", all.size() + 1, "userid", r.user.get("id"));
        setTexts(r, opinion, "opinion", "version", "porttype", "versionsystem");
        all.add(opinion);
        return obj("id", all.size());
    }

    private static String password(Req r) {
        String p = r.str("password");
        check(p != null && p.length() >= 6, "密码至少6位");
        return p;
    }

    private JsonObject account(String account) {
        return row(arr("users"), "account", account);
    }

    private JsonObject user(JsonObject u) {
        return obj("id", u.get("id"), "account", u.get("account"), "expt", expter(u, u));
    }

    /** An expert as ExpterDetailBean, "collected" as the viewer sees it. */
    private JsonObject expter(JsonObject u, JsonObject viewer) {
        JsonObject e = pick(u, "id", "name", "sex", "age", "intro", "rgnname", "address", "headimg_source",
                "headimg_compress", "imaccount", "enterpriseCount", "personCount");
        JsonArray goodat = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("goodat")) {
            goodat.add(find("labels", "id", id));
        }
        e.add("goodat", goodat);
        if (u.has("record")) {
            // the signed-in expert's counts
            JsonArray statusnum = new JsonArray();
            for (int status = 1; status <= 5; status++) {
                statusnum.add(rows("trades", "status", status).size());
            }
            e.add("statusnum", statusnum);
            e.addProperty("tradenum", arr("trades").size());
            e.add("enterpriseCount", u.getAsJsonObject("record").get("enterprise"));
            e.add("personCount", u.getAsJsonObject("record").get("person"));
        }
        e.addProperty("collected", collected(viewer, u));
        return e;
    }

    private Object saveExpter(Req r) {
        setTexts(r, r.user, "name", "intro");
        setNums(r, r.user, "sex", "age", "agelimit");
        if (r.num("rgnid") != null) {
            r.user.add("rgnname", find("regions", "rgnid", r.num("rgnid")).get("rgnname"));
        }
        return obj("expter", expter(r.user, r.user));
    }

    private Object setLabels(Req r) {
        JsonArray ids = new JsonArray();
        for (String id : r.all("labellist")) {
            ids.add(find("labels", "id", id).get("id"));
        }
        r.user.add("goodat", ids);
        return obj("goodat", expter(r.user, r.user).get("goodat"));
    }

    private Object headImage(Req r) {
        check(!r.parts.isEmpty(), "请选择图片");
        String name = "/files/head-" + r.user.get("id") + "-" + random.nextInt(100000) + ".png";
        files.put(name.substring(7), r.parts.get(0).getValue());
        r.user.addProperty("headimg_source", name);
        r.user.addProperty("headimg_compress", name);
        return pick(r.user, "headimg_source", "headimg_compress");
    }

    private JsonObject contacts(Req r, Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonObject u : rows("users", which)) {
            if (u != r.user) {
                JsonObject c = pick(u, "id", "type", "name", "imaccount", "deptname");
                c.add("headimg", u.get("headimg_compress"));
                c.addProperty("collected", collected(r.user, u));
                list.add(c);
            }
        }
        return obj("list", list);
    }

    private Object userDetail(Req r) {
        JsonObject u = find("users", "id", r.num("id"));
        if (u.get("type").getAsInt() == 1) {
            return obj("expter", expter(u, r.user));
        }
        JsonObject e = u.deepCopy();
        e.addProperty("collected", collected(r.user, u));
        return obj("employee", e);
    }

    private static boolean collected(JsonObject viewer, JsonObject u) {
        return viewer.getAsJsonArray("collects").contains(u.get("id"));
    }

    private static JsonArray photos(Req r) {
        return r.user.getAsJsonObject("record").getAsJsonArray("photolist");
    }

    private Object upPhoto(Req r) {
        JsonArray list = photos(r);
        check(list.size() + r.parts.size() <= 10, "最多上传10张照片");
        for (Map.Entry<String, byte[]> part : r.parts) {
            int id = nextId(list, "reaiid");
            String file = part.getKey() == null ? "photo.png" : part.getKey();
            int dot = file.contains(".") ? file.lastIndexOf('.') : file.length();
            files.put("photo-" + id + file.substring(dot), part.getValue());
            list.add(obj("reaiid", id, "name", file.substring(0, dot), "url", "/files/photo-" + id + file.substring(dot)));
        }
        return obj("photolist", list);
    }

    /** The rows of a seed list whose key is value (all rows when value is null). */
    private List<JsonObject> rows(String list, String key, Integer value) {
        return rows(list, o -> value == null || o.get(key).getAsInt() == value);
    }

    private static Integer zeroIsAll(Integer value) {
        return value == null || value == 0 ? null : value;
    }

    private Object setNote(Req r) {
        JsonObject note;
        if (r.num("esid") == null) {
            check(r.num("year") != null && r.num("month") != null && r.num("day") != null && !empty(r.str("content")),
                    "请填写日期和内容");
            note = obj("esid", nextId(arr("notes"), "esid"));
            arr("notes").add(note);
        } else {
            note = find("notes", "esid", r.num("esid"));
        }
        setNums(r, note, "year", "month", "day");
        setTexts(r, note, "content");
        return obj("note", note);
    }

    private String taskFile(Req r) {
        JsonElement file = find("tasks", "gstid", r.num("gstid")).get("file");
        check(file != null, "该任务没有文件");
        return file.getAsString();
    }

    // ---- groups

    private static JsonArray members(JsonObject g) {
        return g.getAsJsonArray("members");
    }

    private JsonObject group(Req r) {
        JsonObject g = find("groups", "groupid", r.num("groupid"));
        check(members(g).contains(r.user.get("id")), "你不在该群聊中");
        return g;
    }

    /** A group as the app reads it, its members as {id, name}. */
    private JsonObject view(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonArray members = new JsonArray();
        for (JsonElement id : members(g)) {
            members.add(pick(find("users", "id", id), "id", "name"));
        }
        v.add("members", members);
        return v;
    }

    private void addMembers(JsonObject g, List<String> ids) {
        for (String id : ids) {
            toggle(members(g), find("users", "id", id).get("id"), true);
        }
    }

    /** groupid 0 creates a group of the expert and the ids (named after them without a name), else renames. */
    private Object saveGroup(Req r) {
        JsonObject g;
        if (Integer.valueOf(0).equals(r.num("groupid"))) {
            int id = nextId(arr("groups"), "groupid");
            g = obj("groupid", id, "name", r.str("name"), "type", r.num("type"), "imaccount", "group-" + id,
                    "members", new JsonArray());
            toggle(members(g), r.user.get("id"), true);
            addMembers(g, r.all("id"));
            List<String> names = new ArrayList<>();
            for (JsonElement m : view(g).getAsJsonArray("members")) {
                names.add(m.getAsJsonObject().get("name").getAsString());
            }
            g.addProperty("name", empty(r.str("name")) ? String.join("、", names) : r.str("name"));
            arr("groups").add(g);
        } else {
            g = group(r);
            g.addProperty("name", r.str("name"));
        }
        return obj("group", view(g));
    }

    private Object saveBankAccount(Req r) {
        check(!empty(r.str("account")) && !empty(r.str("cardnum")), "请填写完整的账户信息");
        JsonObject bank = find("banks", "id", r.num("btid"));
        check(r.str("cardnum").matches("\\d{12,19}"), "卡号格式不正确");
        // id 0 opens the expert's one account (under the expert's id), any other id must be that account
        JsonElement old = r.user.get("bankAccount");
        Integer id = zeroIsAll(r.num("id"));
        check(id == null || old != null && id == old.getAsJsonObject().get("id").getAsInt(), "记录不存在");
        JsonObject account = id == null ? obj("id", r.user.get("id")) : old.getAsJsonObject();
        setTexts(r, account, "account", "cardnum");
        setNums(r, account, "btid");
        account.add("name", bank.get("name"));
        r.user.add("bankAccount", account);
        return obj("bankAccount", account);
    }

    /** 1 latest (V at least the current code), 4 forced (V below the minimum), 2 one behind, else 3. */
    private Object update(Req r) {
        JsonObject answer = data.getAsJsonObject("update").deepCopy();
        int code = answer.get("code").getAsInt();
        Integer v = r.num("V");
        answer.addProperty("notifyType", v == null || v >= code ? 1 : v < answer.get("minCode").getAsInt() ? 4 : code - v == 1 ? 2 : 3);
        return answer;
    }

    // ---- demands

    /**
     * A question with its company's name, poster, picture and chat account, its labels by name (the
     * first is its classifyName) and whether the expert commented on it.
     */
    private JsonObject question(Req r, JsonObject q) {
        JsonObject v = q.deepCopy();
        JsonObject dept = find("depts", "deptid", q.get("deptid"));
        v.add("deptName", dept.get("name"));
        for (String key : new String[]{"postname", "characterPicture", "imaccount"}) {
            v.add(key, dept.get(key));
        }
        JsonArray labels = new JsonArray();
        for (JsonElement id : q.getAsJsonArray("labels")) {
            labels.add(obj("labelname", find("labels", "id", id).get("content")));
        }
        v.add("labels", labels);
        v.add("classifyName", labels.get(0).getAsJsonObject().get("labelname"));
        v.addProperty("evaluation", !rows("comments",
                c -> c.get("dmid").equals(q.get("dmid")) && c.get("userid").equals(r.user.get("id"))).isEmpty());
        return v;
    }

    /** The questions that pass the test and hold the sent text, newest first. */
    private List<JsonObject> questions(Req r, Predicate<JsonObject> which) {
        String text = r.str("text") == null ? "" : r.str("text");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : rows("questions", which)) {
            if (q.get("title").getAsString().contains(text) || q.get("content").getAsString().contains(text)) {
                out.add(question(r, q));
            }
        }
        out.sort((a, b) -> b.get("releaseTime").getAsString().compareTo(a.get("releaseTime").getAsString()));
        return out;
    }

    /** A question with page pageNum of its comments (all when null), newest first, under listKey. */
    private Object detail(Req r, String listKey, Integer pageNum) {
        JsonObject q = question(r, find("questions", "dmid", r.num("dmid")));
        List<JsonObject> comments = rows("comments", "dmid", q.get("dmid").getAsInt());
        Collections.reverse(comments);
        q.add(listKey, array(pageNum == null ? comments : slice(comments, pageNum)));
        return q;
    }

    private Object comment(Req r) {
        JsonObject q = find("questions", "dmid", r.num("dmid"));
        check(!empty(r.str("content")), "评论内容不能为空");
        JsonArray all = arr("comments");
        all.add(obj("ddpid", nextId(all, "ddpid"), "dmid", q.get("dmid"), "userid", r.user.get("id"),
                "name", r.user.get("name"), "content", r.str("content"),
                "time", String.format("%tF %<tR", new Date())));
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Puts id into ids once (on) or takes it out. */
    private static void toggle(JsonArray ids, JsonElement id, boolean on) {
        ids.remove(id);
        if (on) {
            ids.add(id);
        }
    }

    private static void setNums(Req r, JsonObject o, String... keys) {
        for (String key : keys) {
            if (r.num(key) != null) {
                o.addProperty(key, r.num(key));
            }
        }
    }

    private static void setTexts(Req r, JsonObject o, String... keys) {
        for (String key : keys) {
            if (r.str(key) != null) {
                o.addProperty(key, r.str(key));
            }
        }
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }
}
