/* Backend stand-in: the endpoint handlers of StandInServer (not part of the app). */
package com.wellero.server;

import static com.wellero.server.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.wellero.server.StandInServer.Part;
import com.wellero.server.StandInServer.Raw;
import com.wellero.server.StandInServer.Refused;
import com.wellero.server.StandInServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Backend stand-in: one handler per endpoint, each working on the server's state. */
class Endpoints {

    private final StandInServer s;

    Endpoints(StandInServer s) {
        this.s = s;
    }

    void register() {
        s.on("account/login", true, this::login);
        s.on("account/checkcode", true, r -> {
            s.imageCode = String.valueOf(1000 + s.random.nextInt(9000));
            return new Raw(StandInServer.png(s.imageCode, s.random.nextInt()), "image/png");
        });
        s.on("account/sendSMSCheckNew", true, this::sendSms);
        s.on("account/verifySmsCheck", true, this::verifySms);
        s.on("account/setPassword", true, this::setPassword);
        s.on("account/checkAccount", true, this::checkAccount);
        s.on("account/setPhone", false, this::setPhone);
        s.on("account/setPasswordLogin", false, this::changePassword);
        s.on("account/upOpinion", false, this::opinion);
        s.on("account/logout", false, r -> {
            s.sessions.remove(r.sid);
            return null;
        });
        s.on("expter/expterDetail", false, r -> obj("expter", expter(r.user, r.user)));
        s.on("expter/Info", false, r -> obj("user", user(r.user)));
        s.on("expter/saveExpterDetail", false, this::saveExpter);
        s.on("expter/getLabelList", false, r -> obj("labellist", s.arr("labels")));
        s.on("expter/setGoodatLabel", false, this::setLabels);
        s.on("expter/upheadimg", false, this::headImage);
        s.on("record/getRecord", false, r -> obj("record", r.user.get("record")));
        s.on("record/setRecord", false, this::setRecord);
        s.on("record/getPhotoList", false, r -> obj("photolist", photos(r)));
        s.on("record/setPhoto", false, this::renamePhoto);
        s.on("record/delPhoto", false, this::deletePhotos);
        s.on("record/upPhoto", false, this::upPhoto);
        s.on("uplan/getUplanList", false, r -> s.page(s.rows("uplans"), r.num("pageNum")));
        s.on("uplan/uplanDetail", false, this::uplanDetail);
        s.on("uplan/gutActionList", false, r -> s.page(filter("actions", r.num("status")), r.num("pageNum")));
        s.on("uplan/actionDetail", false, r -> obj("action", s.find("actions", "gaid", r.num("gaid"), "行动不存在")));
        s.on("uplan/orderList", false, r -> obj("list", s.array(filter("trades", zeroIsAll(r.num("status"))))));
        s.on("trade/tradeList", false, r -> s.page(filter("trades", zeroIsAll(r.num("status"))), r.num("pageNum")));
        s.on("trade/dealOrder", false, this::dealOrder);
        s.on("task/tradeDetail", false, r -> obj("trade", s.find("trades", "egcrid", r.num("srcid"), "订单不存在")));
        s.on("task/systemDetail", false, this::systemDetail);
        s.on("task/studentDetail", false, r -> obj("student", s.find("students", "srcid", r.num("srcid"), "学员不存在")));
        s.on("task/getTaskList", false, this::taskList);
        s.on("task/setNote", false, this::setNote);
        s.on("task/delNote", false, r -> {
            s.arr("notes").remove(s.find("notes", "esid", r.num("esid"), "备忘录不存在"));
            return null;
        });
        s.on("task/getUndoneTask", false, this::undoneTasks);
        s.on("task/download", false, this::fileUrl);
        s.on("task/downloadFile", false, this::fileBytes);
        s.on("task/setScore", false, this::setScore);
        s.on("chat/ChatUserController/search", false, this::search);
        s.on("chat/ChatUserController/collectionList", false, r -> obj("list", s.array(contacts(r, u -> has(collects(r), id(u))))));
        s.on("chat/ChatUserController/collect", false, this::collect);
        s.on("chat/ChatUserController/detail", false, this::userDetail);
        s.on("chat/ChatGroupController/save", false, this::saveGroup);
        s.on("chat/ChatGroupController/addMember", false, this::addMembers);
        s.on("chat/ChatGroupController/detail", false, r -> obj("group", groupView(group(r))));
        s.on("chat/ChatGroupController/remove", false, this::leaveGroup);
        s.on("chat/ChatGroupController/list", false, this::groups);
        s.on("personal/list", false, this::messages);
        s.on("MessageInformController/getIsNewByIsRead", false,
                r -> obj("isNew", !filter("messages", m -> !m.get("isread").getAsBoolean()).isEmpty()));
        s.on("/iext/share/carouselfigure/list", false, r -> obj("list", s.arr("banners")));
        s.on("bank/bankList", false, r -> obj("banklist", s.arr("banks")));
        s.on("bank/saveAccount", false, this::saveBankAccount);
        s.on("dept/detail", false, r -> obj("dept", s.find("depts", "deptid", r.num("deptid"), "企业不存在")));
        s.on("/iext/mobile/update/UpdateController/info", true, this::update);
        s.on("/iext/mobile/update/UpdateController/check", true, this::update);
        String demand = "DeptDemandController/";
        s.on(demand + "getTopThreeQuestionList", false, this::topThree);
        s.on(demand + "getQuestionList", false, r -> questions(r, q -> true));
        s.on(demand + "getMyQuestionByExptID", false, r -> questions(r, q -> answered(r).contains(q.get("dmid"))));
        s.on(demand + "addAnswerRecord", false, this::addAnswer);
        s.on(demand + "getdetailById", false, r -> detail(r, "comments", r.num("pageNum")));
        s.on(demand + "getdetailAndEvaluationById", false, r -> detail(r, "evaluations", null));
        s.on(demand + "userEvaluation", false, this::comment);
        s.on(demand + "deleteSelfEvaluation", false, this::deleteComment);
    }

    // ---- account

    private Object login(Req r) {
        for (JsonObject u : s.rows("users")) {
            if (u.has("password") && u.get("account").getAsString().equals(r.str("account"))
                    && u.get("password").getAsString().equals(r.str("password"))) {
                r.newSid = UUID.randomUUID().toString();
                s.sessions.put(r.newSid, id(u));
                return obj("user", user(u), "bankAccount", u.get("bankAccount"));
            }
        }
        throw new Refused("账号或密码错误");
    }

    private Object sendSms(Req r) {
        String code = s.imageCode;
        s.imageCode = null;
        if (code == null || !code.equalsIgnoreCase(r.str("imgcode"))) {
            throw new Refused("图片验证码错误");
        }
        String phone = phone(r);
        s.smsCodes.put(phone, String.valueOf(100000 + s.random.nextInt(900000)));
        return null;
    }

    private Object verifySms(Req r) {
        checkSms(r);
        s.verifiedPhones.add(r.str("phone"));
        return null;
    }

    private Object setPassword(Req r) {
        String phone = r.str("phone");
        if (!s.verifiedPhones.contains(phone)) {
            throw new Refused("请先验证手机号");
        }
        JsonObject u = account(phone);
        if (u == null) {
            throw new Refused("账号不存在");
        }
        u.addProperty("password", password(r.str("password")));
        s.verifiedPhones.remove(phone);
        s.smsCodes.remove(phone);
        return null;
    }

    private Object checkAccount(Req r) {
        if (account(r.str("account")) != null) {
            throw new Refused("该手机号已注册");
        }
        return obj("account", r.str("account"));
    }

    private Object setPhone(Req r) {
        String phone = phone(r);
        checkSms(r);
        if (account(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        r.user.addProperty("account", phone);
        s.smsCodes.remove(phone);
        return obj("account", phone);
    }

    private Object changePassword(Req r) {
        if (!r.user.get("password").getAsString().equals(r.str("oldpassword"))) {
            throw new Refused("原密码错误");
        }
        r.user.addProperty("password", password(r.str("password")));
        return null;
    }

    private Object opinion(Req r) {
        if (empty(r.str("opinion"))) {
            throw new Refused("意见不能为空");
        }
        JsonArray all = s.arr("opinions");
        int id = all.size() + 1;
        all.add(obj("id", id, "userid", id(r.user), "opinion", r.str("opinion"), "version", r.str("version"),
                "porttype", r.str("porttype"), "versionsystem", r.str("versionsystem")));
        return obj("id", id);
    }

    private String phone(Req r) {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        return phone;
    }

    private void checkSms(Req r) {
        String kept = s.smsCodes.get(r.str("phone"));
        if (kept == null || !kept.equals(r.str("checkcode"))) {
            throw new Refused("短信验证码错误");
        }
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) {
            throw new Refused("密码至少6位");
        }
        return p;
    }

    private JsonObject account(String account) {
        for (JsonObject u : s.rows("users")) {
            if (u.has("account") && u.get("account").getAsString().equals(account)) {
                return u;
            }
        }
        return null;
    }

    // ---- the expert and the contacts

    private JsonObject user(JsonObject u) {
        return obj("id", id(u), "account", u.get("account"), "expt", expter(u, u));
    }

    /** An expert as ExpterDetailBean, "collected" as seen by the viewer. */
    private JsonObject expter(JsonObject u, JsonObject viewer) {
        JsonObject e = pick(u, "id", "name", "sex", "age", "intro", "rgnname", "address", "headimg_source",
                "headimg_compress", "imaccount", "enterpriseCount", "personCount");
        JsonArray goodat = new JsonArray();
        for (JsonElement l : u.getAsJsonArray("goodat")) {
            goodat.add(s.byId("labels", "id", l.getAsInt()));
        }
        e.add("goodat", goodat);
        if (u.has("record")) {
            JsonArray statusnum = new JsonArray();
            for (int status = 1; status <= 5; status++) {
                statusnum.add(filter("trades", status).size());
            }
            e.add("statusnum", statusnum);
            e.addProperty("tradenum", s.arr("trades").size());
            e.add("enterpriseCount", u.getAsJsonObject("record").get("enterprise"));
            e.add("personCount", u.getAsJsonObject("record").get("person"));
        }
        e.addProperty("collected", has(collects(viewer), id(u)));
        return e;
    }

    private Object saveExpter(Req r) {
        JsonObject u = r.user;
        for (String key : new String[]{"name", "intro"}) {
            if (r.str(key) != null) {
                u.addProperty(key, r.str(key));
            }
        }
        if (r.num("sex") != null && r.num("sex") != 1 && r.num("sex") != 2) {
            throw new Refused("性别不正确");
        }
        for (String key : new String[]{"sex", "age", "agelimit"}) {
            if (r.num(key) != null) {
                u.addProperty(key, r.num(key));
            }
        }
        if (r.num("rgnid") != null) {
            JsonObject region = s.find("regions", "rgnid", r.num("rgnid"), "地区不存在");
            u.add("rgnname", region.get("rgnname"));
        }
        return obj("expter", expter(u, u));
    }

    private Object setLabels(Req r) {
        JsonArray ids = new JsonArray();
        JsonArray labels = new JsonArray();
        for (int id : r.nums("labellist")) {
            labels.add(s.find("labels", "id", id, "标签不存在"));
            ids.add(id);
        }
        r.user.add("goodat", ids);
        return obj("goodat", labels);
    }

    private Object headImage(Req r) {
        if (r.parts.isEmpty()) {
            throw new Refused("请选择图片");
        }
        String name = "head-" + id(r.user) + "-" + s.random.nextInt(100000) + ".png";
        s.files.put(name, r.parts.get(0).bytes);
        r.user.addProperty("headimg_source", "/files/" + name);
        r.user.addProperty("headimg_compress", "/files/" + name);
        return pick(r.user, "headimg_source", "headimg_compress");
    }

    private List<JsonObject> contacts(Req r, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.rows("users")) {
            if (id(u) != id(r.user) && which.test(u)) {
                JsonObject c = pick(u, "id", "type", "name", "imaccount", "headimg_compress", "deptname");
                c.add("headimg", c.remove("headimg_compress"));
                c.addProperty("collected", has(collects(r.user), id(u)));
                out.add(c);
            }
        }
        return out;
    }

    private Object search(Req r) {
        String text = r.str("text") == null ? "" : r.str("text");
        return obj("list", s.array(contacts(r, u -> u.get("name").getAsString().contains(text))));
    }

    private Object collect(Req r) {
        JsonObject other = s.find("users", "id", r.need("id"), "用户不存在");
        JsonArray mine = collects(r.user);
        mine.remove(other.get("id"));
        boolean collect = r.num("type") != null && r.num("type") == 1;
        if (collect) {
            mine.add(other.get("id"));
        }
        return obj("collected", collect);
    }

    private Object userDetail(Req r) {
        JsonObject u = s.find("users", "id", r.need("id"), "用户不存在");
        if (u.get("type").getAsInt() == 1) {
            return obj("expter", expter(u, r.user));
        }
        JsonObject e = pick(u, "id", "name", "deptid", "deptname", "phone", "email", "imaccount");
        e.addProperty("collected", has(collects(r.user), id(u)));
        return obj("employee", e);
    }

    private JsonArray collects(Req r) {
        return collects(r.user);
    }

    private JsonArray collects(JsonObject u) {
        if (!u.has("collects")) {
            u.add("collects", new JsonArray());
        }
        return u.getAsJsonArray("collects");
    }

    // ---- resume record

    private JsonArray photos(Req r) {
        return r.user.getAsJsonObject("record").getAsJsonArray("photolist");
    }

    private Object setRecord(Req r) {
        JsonObject record = r.user.getAsJsonObject("record");
        for (String key : new String[]{"enterprise", "person"}) {
            if (r.num(key) != null && r.num(key) < 0) {
                throw new Refused("数量不能为负");
            } else if (r.num(key) != null) {
                record.addProperty(key, r.num(key));
            }
        }
        for (String key : new String[]{"service", "experience", "industry", "consultation"}) {
            if (r.str(key) != null) {
                record.addProperty(key, r.str(key));
            }
        }
        return obj("record", record);
    }

    private JsonObject photo(Req r, int reaiid) {
        for (JsonElement p : photos(r)) {
            if (p.getAsJsonObject().get("reaiid").getAsInt() == reaiid) {
                return p.getAsJsonObject();
            }
        }
        throw new Refused("照片不存在");
    }

    private Object renamePhoto(Req r) {
        JsonObject p = photo(r, r.need("reaiid"));
        if (empty(r.str("name"))) {
            throw new Refused("名称不能为空");
        }
        p.addProperty("name", r.str("name"));
        return obj("photo", p);
    }

    private Object deletePhotos(Req r) {
        for (int id : r.nums("reaiidlist")) {
            photos(r).remove(photo(r, id));
        }
        return obj("photolist", photos(r));
    }

    private Object upPhoto(Req r) {
        JsonArray list = photos(r);
        if (r.parts.isEmpty()) {
            throw new Refused("请选择照片");
        }
        if (list.size() + r.parts.size() > 10) {
            throw new Refused("最多上传10张照片");
        }
        for (Part part : r.parts) {
            int id = s.nextId(list, "reaiid");
            String file = part.filename == null ? "photo.png" : part.filename;
            String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
            String stored = "photo-" + id + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".png");
            s.files.put(stored, part.bytes);
            list.add(obj("reaiid", id, "name", name, "url", "/files/" + stored));
        }
        return obj("photolist", list);
    }

    // ---- plans, trades, tasks, messages

    /** The rows of a list whose "status" is the given one (all rows for null). */
    private List<JsonObject> filter(String key, Integer status) {
        return filter(key, o -> status == null || o.get("status").getAsInt() == status);
    }

    private List<JsonObject> filter(String key, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.rows(key)) {
            if (which.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static Integer zeroIsAll(Integer status) {
        return status == null || status == 0 ? null : status;
    }

    private Object uplanDetail(Req r) {
        JsonObject plan = s.find("uplans", "egupid", r.num("egupid"), "规划不存在").deepCopy();
        int id = plan.get("egupid").getAsInt();
        plan.add("actions", s.array(filter("actions", a -> a.get("egupid").getAsInt() == id)));
        return obj("uplan", plan);
    }

    private Object dealOrder(Req r) {
        int status = r.need("status");
        if (status < 1 || status > 5) {
            throw new Refused("状态不正确");
        }
        JsonObject trade = s.find("trades", "egcrid", r.num("egcrid"), "订单不存在");
        trade.addProperty("status", status);
        return obj("trade", trade);
    }

    private Object systemDetail(Req r) {
        JsonObject m = s.find("messages", "srcid", r.num("srcid"), "消息不存在");
        m.addProperty("isread", true);
        return obj("message", m);
    }

    private Object messages(Req r) {
        for (JsonObject m : s.rows("messages")) {
            m.addProperty("isread", true);
        }
        return s.page(s.rows("messages"), r.num("pageNum"));
    }

    private Object taskList(Req r) {
        int year = r.need("year");
        Predicate<JsonObject> inYear = o -> o.get("year").getAsInt() == year;
        return obj("tasks", s.array(filter("tasks", inYear)), "notes", s.array(filter("notes", inYear)));
    }

    private Object setNote(Req r) {
        JsonObject note;
        if (r.num("esid") == null) {
            if (r.num("year") == null || r.num("month") == null || r.num("day") == null || empty(r.str("content"))) {
                throw new Refused("请填写日期和内容");
            }
            note = obj("esid", s.nextId(s.arr("notes"), "esid"));
            s.arr("notes").add(note);
        } else {
            note = s.find("notes", "esid", r.num("esid"), "备忘录不存在");
        }
        for (String key : new String[]{"year", "month", "day"}) {
            if (r.num(key) != null) {
                note.addProperty(key, r.num(key));
            }
        }
        if (!empty(r.str("content"))) {
            note.addProperty("content", r.str("content"));
        }
        return obj("note", note);
    }

    private Object undoneTasks(Req r) {
        Integer type = zeroIsAll(r.num("type"));
        return s.page(filter("tasks", t -> !t.get("done").getAsBoolean()
                && (type == null || t.get("type").getAsInt() == type)), r.num("pageNum"));
    }

    private String taskFile(Req r) {
        JsonObject task = s.find("tasks", "gstid", r.num("gstid"), "任务不存在");
        if (!task.has("file")) {
            throw new Refused("该任务没有文件");
        }
        return task.get("file").getAsString();
    }

    private Object fileUrl(Req r) {
        String name = taskFile(r);
        return obj("url", "http://" + r.host + "/iext/expt/mobile/task/downloadFile.do?gstid=" + r.num("gstid"),
                "name", name);
    }

    private Object fileBytes(Req r) throws Exception {
        String text = s.data.getAsJsonObject("files").get(taskFile(r)).getAsString();
        return new Raw(text.getBytes("UTF-8"), "application/octet-stream");
    }

    private Object setScore(Req r) {
        int score = r.need("source");
        if (score < 1 || score > 5) {
            throw new Refused("评分应为1到5");
        }
        JsonObject task = s.find("tasks", "gstid", r.num("gstid"), "任务不存在");
        task.addProperty("score", score);
        task.addProperty("note", r.str("note"));
        return obj("task", task);
    }

    // ---- groups

    private JsonObject group(Req r) {
        JsonObject g = s.find("groups", "groupid", r.need("groupid"), "群聊不存在");
        if (!g.getAsJsonArray("members").contains(r.user.get("id"))) {
            throw new Refused("你不在该群聊中");
        }
        return g;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonArray members = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("members")) {
            members.add(pick(s.byId("users", "id", id.getAsInt()), "id", "name"));
        }
        v.add("members", members);
        return v;
    }

    private void addUsers(JsonObject g, List<Integer> ids) {
        for (int id : ids) {
            JsonElement e = s.find("users", "id", id, "用户不存在").get("id");
            if (!g.getAsJsonArray("members").contains(e)) {
                g.getAsJsonArray("members").add(e);
            }
        }
    }

    private Object saveGroup(Req r) {
        JsonObject g;
        if (r.need("groupid") == 0) {
            List<Integer> ids = r.nums("id");
            if (ids.isEmpty()) {
                throw new Refused("请选择成员");
            }
            int id = s.nextId(s.arr("groups"), "groupid");
            g = obj("groupid", id, "name", "", "type", r.num("type"), "imaccount", "group-" + id,
                    "members", new JsonArray());
            addUsers(g, Collections.singletonList(id(r.user)));
            addUsers(g, ids);
            String name = r.str("name");
            if (empty(name)) {
                List<String> names = new ArrayList<>();
                for (JsonElement m : groupView(g).getAsJsonArray("members")) {
                    names.add(m.getAsJsonObject().get("name").getAsString());
                }
                name = String.join("、", names.subList(0, Math.min(3, names.size())));
            }
            g.addProperty("name", name);
            s.arr("groups").add(g);
        } else {
            g = group(r);
            if (empty(r.str("name"))) {
                throw new Refused("群名不能为空");
            }
            g.addProperty("name", r.str("name"));
        }
        return obj("group", groupView(g));
    }

    private Object addMembers(Req r) {
        JsonObject g = group(r);
        addUsers(g, r.nums("ids"));
        return obj("group", groupView(g));
    }

    private Object leaveGroup(Req r) {
        JsonObject g = group(r);
        g.getAsJsonArray("members").remove(r.user.get("id"));
        if (g.getAsJsonArray("members").size() == 0) {
            s.arr("groups").remove(g);
        }
        return null;
    }

    private Object groups(Req r) {
        List<JsonObject> mine = filter("groups", g -> g.getAsJsonArray("members").contains(r.user.get("id")));
        JsonArray list = new JsonArray();
        for (JsonObject g : mine) {
            list.add(groupView(g));
        }
        return obj("list", list);
    }

    // ---- bank and update

    private Object saveBankAccount(Req r) {
        if (empty(r.str("account")) || empty(r.str("cardnum")) || empty(r.str("name"))) {
            throw new Refused("请填写完整的账户信息");
        }
        s.find("banks", "id", r.num("btid"), "银行不存在");
        if (!r.str("cardnum").matches("\\d{12,19}")) {
            throw new Refused("卡号格式不正确");
        }
        JsonElement old = r.user.get("bankAccount");
        JsonObject account = old == null || old.isJsonNull() ? obj("id", 1) : old.getAsJsonObject();
        for (String key : new String[]{"account", "cardnum", "name"}) {
            account.addProperty(key, r.str(key));
        }
        account.addProperty("btid", r.num("btid"));
        r.user.add("bankAccount", account);
        return obj("bankAccount", account);
    }

    /** 1 latest (V at least the current code), 4 forced (V below the minimum), 2 one behind, else 3. */
    private Object update(Req r) {
        JsonObject u = s.data.getAsJsonObject("update");
        int code = u.get("code").getAsInt();
        Integer v = r.num("V");
        int type = v == null || v >= code ? 1 : v < u.get("minCode").getAsInt() ? 4 : code - v == 1 ? 2 : 3;
        return obj("notifyType", type, "version", u.get("version"), "url", u.get("url"), "content", u.get("content"));
    }

    // ---- demands

    private JsonArray answered(Req r) {
        if (!r.user.has("answered")) {
            r.user.add("answered", new JsonArray());
        }
        return r.user.getAsJsonArray("answered");
    }

    private JsonObject question(Req r, JsonObject q) {
        JsonObject v = q.deepCopy();
        int dmid = id(q, "dmid");
        v.addProperty("evaluation", !filter("comments", c -> id(c, "dmid") == dmid && id(c, "userid") == id(r.user)).isEmpty());
        return v;
    }

    /** Newest first. */
    private List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> b.get("releaseTime").getAsString().compareTo(a.get("releaseTime").getAsString()));
        return rows;
    }

    private Object topThree(Req r) {
        List<JsonObject> hot = newest(filter("questions", q -> q.get("isHot").getAsInt() == 1));
        JsonArray top = new JsonArray();
        for (int i = 0; i < hot.size() && i < 3; i++) {
            top.add(question(r, hot.get(i)));
        }
        return obj("getTopThreeQuestionList", top);
    }

    private Object questions(Req r, Predicate<JsonObject> which) {
        String text = r.str("text");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : newest(filter("questions", which))) {
            if (empty(text) || q.get("title").getAsString().contains(text) || q.get("content").getAsString().contains(text)) {
                rows.add(question(r, q));
            }
        }
        return s.page(rows, r.num("pageNum"));
    }

    private Object addAnswer(Req r) {
        JsonElement dmid = s.find("questions", "dmid", r.need("dmid"), "需求不存在").get("dmid");
        if (!answered(r).contains(dmid)) {
            answered(r).add(dmid);
        }
        return obj("dmid", dmid);
    }

    private Object detail(Req r, String listKey, Integer pageNum) {
        JsonObject q = question(r, s.find("questions", "dmid", r.need("dmid"), "需求不存在"));
        int dmid = id(q, "dmid");
        List<JsonObject> comments = filter("comments", c -> id(c, "dmid") == dmid);
        int from = pageNum == null ? 0 : Math.min(comments.size(), (Math.max(pageNum, 1) - 1) * 10);
        int to = pageNum == null ? comments.size() : Math.min(comments.size(), from + 10);
        q.add(listKey, s.array(comments.subList(from, to)));
        return q;
    }

    private Object comment(Req r) {
        JsonObject q = s.find("questions", "dmid", r.need("dmid"), "需求不存在");
        if (empty(r.str("content"))) {
            throw new Refused("评论内容不能为空");
        }
        JsonArray all = s.arr("comments");
        all.add(obj("ddpid", s.nextId(all, "ddpid"), "dmid", q.get("dmid"), "userid", id(r.user),
                "name", r.user.get("name"), "content", r.str("content"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return null;
    }

    private Object deleteComment(Req r) {
        JsonObject c = s.find("comments", "ddpid", r.need("ddpid"), "评论不存在");
        if (id(c, "userid") != id(r.user) || r.need("userid") != id(r.user)) {
            throw new Refused("只能删除自己的评论");
        }
        s.arr("comments").remove(c);
        return null;
    }

    // ---- small helpers

    private static int id(JsonObject o) {
        return id(o, "id");
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static boolean has(JsonArray ids, int id) {
        return ids.contains(new JsonPrimitive(id));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A copy of the given keys of o (those it has). */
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
