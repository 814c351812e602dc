package com.wellero.dqzj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.base.ApiType;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.entity.bean.PageBean;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.entity.bean.RecordBean;
import com.wellero.dqzj.entity.bean.UpdateModel;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.ApiService;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.net.httpmodel.DemandModel;
import com.wellero.dqzj.rx.RxResultHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each purpose group of ApiModel's calls, end to end against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelTest {

    private static final String NEW_PHONE = "13900001111";
    private ApiModel api;
    private final Gson gson = new Gson();

    /** What reached the callback: ok true with the body, false with the message. */
    static class Result implements HttpRequestBack {
        Boolean ok;
        Object value;

        @Override
        public void hrbSuccess(Object... params) {
            value = params.length > 0 ? params[0] : null;
            ok = true;
        }

        @Override
        public void hrbFailure(Object... params) {
            value = params[0];
            ok = false;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        api = ApiModel.getInstance();
    }

    private Result call(Consumer<HttpRequestBack> request) {
        Result result = new Result();
        request.accept(result);
        Backend.waitFor(() -> result.ok != null);
        return result;
    }

    private JsonObject ok(Consumer<HttpRequestBack> request) {
        Result result = call(request);
        assertTrue("refused: " + result.value, result.ok);
        return (JsonObject) result.value;
    }

    private String refused(Consumer<HttpRequestBack> request) {
        Result result = call(request);
        assertFalse(result.ok);
        return (String) result.value;
    }

    /** The body of an Rx call as the screens run it, or its error message as "error: msg". */
    private Object rx(Observable<?> request) {
        Object[] out = {null};
        request.compose(RxResultHelper.handleResult())
                .subscribe(body -> out[0] = body, e -> out[0] = "error: " + e.getMessage());
        Backend.waitFor(() -> out[0] != null);
        return out[0];
    }

    private <T> T bean(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    private <T> PageBean<T> page(JsonObject body, TypeToken<PageBean<T>> type) {
        return gson.fromJson(body.get("pagelist"), type.getType());
    }

    private String sendSms(String phone) throws Exception {
        ApiService service = Api.getApi(ApiType.DOMAIN, ApiService.class);
        okhttp3.ResponseBody image = service.getImageCode().blockingFirst().body();
        assertEquals("image/png", image.contentType().toString());
        String code = Backend.server().getImageCode();
        ok(hrb -> api.getSms(phone, code, hrb));
        return Backend.server().getSmsCode(phone);
    }

    @Test
    public void accountCallsCheckTheirCodesAndChangeTheAccount() throws Exception {
        String sms = sendSms(Backend.ACCOUNT);
        ok(hrb -> api.sendSmsCheck(Backend.ACCOUNT, sms, hrb));
        ok(hrb -> api.setPassWord(Backend.ACCOUNT, "654321", hrb));
        refused(hrb -> api.login(Backend.ACCOUNT, Backend.PASSWORD, "", "", hrb));
        ok(hrb -> api.login(Backend.ACCOUNT, "654321", "", "", hrb));

        ApiService service = Api.getApi(ApiType.DOMAIN, ApiService.class);
        assertTrue(rx(service.checkAccount(NEW_PHONE)) instanceof JsonObject);
        assertEquals("error: 该手机号已注册", rx(service.checkAccount(Backend.ACCOUNT)));

        String code = sendSms(NEW_PHONE);
        assertEquals(NEW_PHONE, ok(hrb -> api.changeAccount(NEW_PHONE, code, hrb)).get("account").getAsString());
        ok(hrb -> api.changePassWord("654321", "abcdef", hrb));
        ok(hrb -> api.logout(hrb));
        ok(hrb -> api.login(NEW_PHONE, "abcdef", "", "", hrb));
        assertEquals(1, ok(hrb -> api.sendOpinion("1.0.0", "很好用", "android", "15", hrb)).get("id").getAsInt());
    }

    @Test
    public void wrongCodesAndOldPasswordAreRefusedAndLoggedOutCallsReachNoCallback() throws Exception {
        assertEquals("图片验证码错误", refused(hrb -> api.getSms(Backend.ACCOUNT, "0", hrb)));
        String sms = sendSms(NEW_PHONE);
        String wrong = sms.equals("111111") ? "222222" : "111111";
        assertEquals("短信验证码错误", refused(hrb -> api.sendSmsCheck(NEW_PHONE, wrong, hrb)));
        assertEquals("请先验证手机号", refused(hrb -> api.setPassWord(Backend.ACCOUNT, "654321", hrb)));

        Backend.login();
        assertEquals("短信验证码错误", refused(hrb -> api.changeAccount(NEW_PHONE, wrong, hrb)));
        assertEquals("原密码错误", refused(hrb -> api.changePassWord("bad", "abcdef", hrb)));

        ok(hrb -> api.logout(hrb));
        Result late = new Result();
        api.getExpterDetail(late);
        ok(hrb -> api.getUpdateInfo(hrb));
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        assertNull(late.ok);
    }

    @Test
    public void expertDetailSavesLabelsAndHeadImage() {
        Backend.login();
        ok(hrb -> api.saveExpterDetail("王建华", 2, 440000L, null, "新简介", 50, hrb));
        ExpterDetailBean expert = bean(ok(hrb -> api.getExpterDetail(hrb)).get("expter"), ExpterDetailBean.class);
        assertEquals("王建华", expert.getName());
        assertEquals(Integer.valueOf(2), expert.getSex());
        assertEquals(Integer.valueOf(50), expert.getAge());
        assertEquals("广东", expert.getRgnname());
        assertEquals("新简介", expert.getIntro());

        assertEquals(8, ok(hrb -> api.getLabelList(hrb)).getAsJsonArray("labellist").size());
        ok(hrb -> api.setGoodAtLable(Arrays.asList(2, 3), hrb));
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        String url = ok(hrb -> api.upHeadImg(MultipartBody.Part.createFormData("file", "head.png", png), hrb))
                .get("headimg_source").getAsString();
        expert = bean(ok(hrb -> api.getInfo(hrb)).getAsJsonObject("user").get("expt"), ExpterDetailBean.class);
        assertEquals("人力资源", expert.getGoodat().get(1).getContent());
        assertEquals(url, expert.getHeadimg_source());
    }

    @Test
    public void recordKeepsNullFieldsAndPhotosFollowEdits() {
        Backend.login();
        ok(hrb -> api.setRecord(20, null, "新服务", null, null, null, hrb));
        RecordBean record = bean(ok(hrb -> api.getRecord(hrb)).get("record"), RecordBean.class);
        assertEquals(Integer.valueOf(20), record.getEnterprise());
        assertEquals(Integer.valueOf(340), record.getPerson());
        assertEquals("新服务", record.getService());
        assertEquals("制造业", record.getIndustry());

        ok(hrb -> api.setPhoto(2, "新名", hrb));
        ok(hrb -> api.delPhoto(Arrays.asList(1), hrb));
        MultipartBody files = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "award.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{7}))
                .build();
        ok(hrb -> api.upPhoto(files, hrb));
        List<PictureBean> photos = gson.fromJson(ok(hrb -> api.getPhotoList(hrb)).get("photolist"),
                new TypeToken<List<PictureBean>>() {
                }.getType());
        assertEquals(2, photos.size());
        assertEquals("新名", photos.get(0).getName());
        assertEquals("award", photos.get(1).getName());
    }

    @Test
    public void plansAndTasksPageFilterAndEdit() throws Exception {
        Backend.login();
        assertEquals(3, ok(hrb -> api.getUplanList(1, hrb)).getAsJsonObject("pagelist").getAsJsonArray("result").size());
        assertTrue(ok(hrb -> api.getUplanDetail(1, hrb)).getAsJsonObject("uplan").getAsJsonArray("actions").size() > 0);
        for (JsonElement action : ok(hrb -> api.getActionList(1, 1, hrb)).getAsJsonObject("pagelist").getAsJsonArray("result")) {
            assertEquals(1, action.getAsJsonObject().get("status").getAsInt());
        }
        assertEquals(2, ok(hrb -> api.getActionDetail(2, hrb)).getAsJsonObject("action").get("gaid").getAsInt());
        assertEquals(4, ok(hrb -> api.orderList(4, hrb)).getAsJsonArray("list").size());

        JsonObject note = ok(hrb -> api.setNote(null, 2025, 6, 1, "新备忘", hrb)).getAsJsonObject("note");
        int esid = note.get("esid").getAsInt();
        ok(hrb -> api.setNote(esid, null, null, null, "改过", hrb));
        JsonObject year = ok(hrb -> api.getTaskList(2025, hrb));
        assertEquals(2, year.getAsJsonArray("tasks").size());
        assertEquals("改过", year.getAsJsonArray("notes").get(1).getAsJsonObject().get("content").getAsString());
        ok(hrb -> api.deleteNote(esid, hrb));
        assertEquals(1, ok(hrb -> api.getTaskList(2025, hrb)).getAsJsonArray("notes").size());

        assertEquals(2, ok(hrb -> api.getUnDoneTask(2, 1, hrb)).getAsJsonObject("pagelist").getAsJsonArray("result").size());
        assertEquals("plan-1.txt", ok(hrb -> api.getFileDown(1, hrb)).get("name").getAsString());
        String text = Api.getApi(ApiType.DOMAIN, ApiService.class).download(1).execute().body().string();
        assertTrue(text.startsWith("调研报告"));
        assertEquals(5, ok(hrb -> api.setScore(1, 5, "好", hrb)).getAsJsonObject("task").get("score").getAsInt());
        assertEquals("孙晓", ok(hrb -> api.getStudentDetail(1, hrb)).getAsJsonObject("student").get("name").getAsString());
        assertEquals(3, ok(hrb -> api.getTradeDetail(3, hrb)).getAsJsonObject("trade").get("egcrid").getAsInt());
        assertEquals(1, ok(hrb -> api.getSystemDetail(1, hrb)).getAsJsonObject("message").get("srcid").getAsInt());
    }

    @Test
    public void tradesPageAndMoveToTheDealtStatus() {
        Backend.login();
        JsonObject page2 = ok(hrb -> api.getTradeList(0, 2, hrb)).getAsJsonObject("pagelist");
        assertEquals(2, page2.get("pageCount").getAsInt());
        assertEquals(2, page2.getAsJsonArray("result").size());
        ok(hrb -> api.dealOrder(5, 1, hrb));
        JsonObject rejected = ok(hrb -> api.getTradeList(5, 1, hrb)).getAsJsonObject("pagelist");
        assertEquals(2, rejected.getAsJsonArray("result").size());
        assertEquals(1, rejected.getAsJsonArray("result").get(0).getAsJsonObject().get("egcrid").getAsInt());
    }

    private List<Integer> ids(JsonObject body, String key) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }

    @Test
    public void contactsCollectAndGroupsChange() {
        Backend.login();
        assertEquals(Arrays.asList(2), ids(ok(hrb -> api.search("李", hrb)), "list"));
        ok(hrb -> api.collcet(3, 1, hrb));
        ok(hrb -> api.collcet(2, 0, hrb));
        assertEquals(Arrays.asList(3, 4), ids(ok(hrb -> api.getContacts(hrb)), "list"));
        assertTrue(bean(ok(hrb -> api.contactDetail(3, hrb)).get("expter"), ExpterDetailBean.class).isCollected());
        assertEquals("南方新材料科技股份有限公司",
                ok(hrb -> api.contactDetail(5, hrb)).getAsJsonObject("employee").get("deptname").getAsString());

        int group = ok(hrb -> api.createGroupChat(Arrays.asList(3, 5), hrb)).getAsJsonObject("group").get("groupid").getAsInt();
        ok(hrb -> api.inviteToGroup(group, Arrays.asList(6), hrb));
        ok(hrb -> api.setGroupName(group, "新群", hrb));
        JsonObject detail = ok(hrb -> api.groupDetail(group, hrb)).getAsJsonObject("group");
        assertEquals("新群", detail.get("name").getAsString());
        assertEquals(Arrays.asList(1, 3, 5, 6), ids(detail, "members"));
        ok(hrb -> api.exitGroup(group, hrb));
        for (JsonElement g : ok(hrb -> api.getGroupList(hrb)).getAsJsonArray("list")) {
            assertTrue(g.getAsJsonObject().get("groupid").getAsInt() != group);
        }
    }

    @Test
    public void messagesBannersTopQuestionsAndAnswers() {
        Backend.login();
        assertTrue(ok(hrb -> api.getIsNewByIsRead(hrb)).get("isNew").getAsBoolean());
        assertEquals(2, ok(hrb -> api.getMessageList(1, hrb)).getAsJsonObject("pagelist").get("pageCount").getAsInt());
        assertFalse(ok(hrb -> api.getIsNewByIsRead(hrb)).get("isNew").getAsBoolean());
        assertEquals(3, ok(hrb -> api.getList(hrb)).getAsJsonArray("list").size());
        List<QuesBean> top = gson.fromJson(ok(hrb -> api.getTop(hrb)).get("getTopThreeQuestionList"),
                new TypeToken<List<QuesBean>>() {
                }.getType());
        assertEquals(3, top.size());
        assertEquals(1, top.get(2).isHot());

        ok(hrb -> api.addAnswerRecord(1, hrb));
        JsonObject mine = (JsonObject) rx(new DemandModel().getMyQuestionByExptID(null, 1));
        PageBean<QuesBean> answered = page(mine, new TypeToken<PageBean<QuesBean>>() {
        });
        assertEquals(4, answered.getResult().size());
        assertEquals(1, answered.getResult().get(3).getDmid());
    }

    private int notifyType() {
        return bean(ok(hrb -> api.getCheckUpDate("iext/mobile/update/UpdateController/check.do", Backend.ACCOUNT, hrb)),
                UpdateModel.class).getNotifyType();
    }

    @Test
    public void updateNotifyTypeFollowsTheVersionSent() {
        assertEquals(Integer.valueOf(1), bean(ok(hrb -> api.getUpdateInfo(hrb)), UpdateModel.class).getNotifyType());
        assertEquals(1, notifyType());
        Backend.server().setVersion(2, 1);
        assertEquals(2, notifyType());
        Backend.server().setVersion(3, 1);
        assertEquals(3, notifyType());
        Backend.server().setVersion(3, 2);
        assertEquals(4, notifyType());
    }
}
