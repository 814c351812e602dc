/*
 * Calls ApiModel's request methods directly against a running Backend, each through a fresh Result
 * callback. The call helper waits until the callback has fired. ok and refused then assert the
 * outcome and return the JSON body or the failure message. Most tests log in first. SMS flows read
 * the image code the way the screens do and then take the expected codes from Backend.server. One
 * test builds requests through ApiService without sending them and inspects their method and URL.
 */
package com.wellero.dqzj.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiang.common.base.ApiType;
import com.wellero.dqzj.Backend;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.ApiService;
import com.wellero.dqzj.net.api.HttpRequestBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each purpose group of ApiModel's calls against the backend stand-in, on the paths no screen's test takes. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelTest {

    /**
     * The phone number that accounts move to and that SMS codes are sent to.
     */
    private static final String NEW_PHONE = "13900001111";
    private ApiModel api;

    /** What reached the callback: ok true with the body, false with the message. */
    static class Result implements HttpRequestBack {
        /**
         * ok is a Boolean that stays null until a callback fires, which is how call detects that a
         * reply has arrived.
         */
        Boolean ok;
        Object value;

        @Override
        public void hrbSuccess(Object... params) {
            // A success without parameters leaves value null.
            value = params.length > 0 ? params[0] : null;
            ok = true;
        }

        @Override
        public void hrbFailure(Object... params) {
            // A failure is read as carrying its message as the first parameter.
            value = params[0];
            ok = false;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        api = ApiModel.getInstance();
    }

    /**
     * Each request gets its own Result. Waiting until ok is set means the callers always see a
     * finished reply.
     */
    private Result call(Consumer<HttpRequestBack> request) {
        Result result = new Result();
        request.accept(result);
        Backend.waitFor(() -> result.ok != null);
        return result;
    }

    private JsonObject ok(Consumer<HttpRequestBack> request) {
        Result result = call(request);
        assertTrue("refused: " + result.value, result.ok);
        // The success body is cast to JsonObject. Any other body type makes the cast throw.
        return (JsonObject) result.value;
    }

    private String refused(Consumer<HttpRequestBack> request) {
        Result result = call(request);
        assertFalse(result.ok);
        return (String) result.value;
    }

    /** Reads the image code as the screens do, sends it with the phone and returns the SMS code kept. */
    private String sendSms(String phone) {
        // The image code is fetched first, as the screens do. blockingFirst waits for it, and the
        // server's expected image code then goes with the SMS request.
        Api.getApi(ApiType.DOMAIN, ApiService.class).getImageCode().blockingFirst();
        ok(hrb -> api.getSms(phone, Backend.server().getImageCode(), hrb));
        return Backend.server().getSmsCode(phone);
    }

    @Test
    public void accountMovesToACheckedFreePhone() {
        Backend.login();
        String code = sendSms(NEW_PHONE);
        // After the account moves and the user logs out, the old account is refused and the new
        // phone logs in with the same password.
        assertEquals(NEW_PHONE, ok(hrb -> api.changeAccount(NEW_PHONE, code, hrb)).get("account").getAsString());
        ok(hrb -> api.logout(hrb));
        refused(hrb -> api.login(Backend.ACCOUNT, Backend.PASSWORD, "", "", hrb));
        ok(hrb -> api.login(NEW_PHONE, Backend.PASSWORD, "", "", hrb));
    }

    @Test
    public void wrongCodesAndOldPasswordAreRefused() {
        Backend.login();
        // Picks a code that cannot match the one sent: "222222" if the real code is "111111",
        // otherwise "111111".
        String wrong = sendSms(NEW_PHONE).equals("111111") ? "222222" : "111111";
        assertEquals("短信验证码错误", refused(hrb -> api.changeAccount(NEW_PHONE, wrong, hrb)));
        assertEquals("原密码错误", refused(hrb -> api.changePassWord("bad", "abcdef", hrb)));
    }

    @Test
    public void passwordsArePostedInTheBodyAndNotInTheUrl() {
        ApiService service = Api.getApi(ApiType.DOMAIN, ApiService.class);
        // Calling request() on each returns the OkHttp Request without executing it. Only its
        // method and URL are checked.
        for (Request request : Arrays.asList(service.setPassWord(NEW_PHONE, "abcdef").request(),
                service.changePassWord("123456", "abcdef").request())) {
            assertEquals("POST", request.method());
            assertFalse(request.url().toString().contains("abcdef"));
        }
    }

    @Test
    public void expertKeepsLabelsRegionAndHeadImage() {
        Backend.login();
        // Eight labels are listed. Labels 2 and 3 are then saved, along with a region id and a
        // head image.
        assertEquals(8, ok(hrb -> api.getLabelList(hrb)).getAsJsonArray("labellist").size());
        ok(hrb -> api.setGoodAtLable(Arrays.asList(2, 3), hrb));
        ok(hrb -> api.saveExpterDetail(null, null, 440000L, null, null, null, hrb));
        // The three-byte PNG body only needs to be accepted. The upload replies with the image's
        // headimg_source URL.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        JsonElement url = ok(hrb -> api.upHeadImg(MultipartBody.Part.createFormData("file", "head.png", png), hrb))
                .get("headimg_source");
        // The expert detail returns the saved labels' content, the region's name in rgnname, and
        // the same image URL that the upload returned.
        JsonObject expert = ok(hrb -> api.getInfo(hrb)).getAsJsonObject("user").getAsJsonObject("expt");
        assertEquals("人力资源", expert.getAsJsonArray("goodat").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("广东", expert.get("rgnname").getAsString());
        assertEquals(url, expert.get("headimg_source"));
    }

    @Test
    public void plansTasksNotesAndFiles() throws Exception {
        Backend.login();
        assertEquals(3, ok(hrb -> api.getUplanDetail(1, hrb)).getAsJsonObject("uplan").getAsJsonArray("actions").size());
        assertEquals("试点实施", ok(hrb -> api.getActionDetail(4, hrb)).getAsJsonObject("action").get("title").getAsString());
        assertEquals(4, ok(hrb -> api.orderList(4, hrb)).getAsJsonArray("list").size());

        // A null first argument creates a note and returns its esid. Passing that esid with null
        // fields changes only the content.
        int esid = ok(hrb -> api.setNote(null, 2025, 6, 1, "新备忘", hrb)).getAsJsonObject("note").get("esid").getAsInt();
        ok(hrb -> api.setNote(esid, null, null, null, "改过", hrb));
        JsonArray notes = ok(hrb -> api.getTaskList(2025, hrb)).getAsJsonArray("notes");
        // The edited note is at index 1 of the year's notes, and one note is left after it is
        // deleted.
        assertEquals("改过", notes.get(1).getAsJsonObject().get("content").getAsString());
        ok(hrb -> api.deleteNote(esid, hrb));
        assertEquals(1, ok(hrb -> api.getTaskList(2025, hrb)).getAsJsonArray("notes").size());

        JsonObject file = ok(hrb -> api.getFileDown(1, hrb));
        assertEquals("plan-1.txt", file.get("name").getAsString());
        // The download URL is fetched with a plain OkHttpClient, outside ApiModel, to check the
        // file text itself.
        String text = new OkHttpClient().newCall(new Request.Builder().url(file.get("url").getAsString()).build())
                .execute().body().string();
        assertTrue(text.startsWith("调研报告"));
        assertEquals(5, ok(hrb -> api.setScore(1, 5, "好", hrb)).getAsJsonObject("task").get("score").getAsInt());
        assertEquals("孙晓", ok(hrb -> api.getStudentDetail(1, hrb)).getAsJsonObject("student").get("name").getAsString());
        assertTrue(ok(hrb -> api.getSystemDetail(1, hrb)).getAsJsonObject("message").get("isread").getAsBoolean());
    }

    @Test
    public void aDealtTradeIsListedUnderItsNewStatus() {
        Backend.login();
        // After dealOrder, listing trades with the same two arguments returns trade 1 as the first
        // row.
        ok(hrb -> api.dealOrder(5, 1, hrb));
        JsonArray rejected = ok(hrb -> api.getTradeList(5, 1, hrb)).getAsJsonObject("pagelist").getAsJsonArray("result");
        assertEquals(1, rejected.get(0).getAsJsonObject().get("egcrid").getAsInt());
    }

    /**
     * Collects each row's "id" in row order, so lists can be compared with assertEquals.
     */
    private static List<Integer> ids(JsonArray rows) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return out;
    }

    @Test
    public void searchFindsByNameAndGroupsChange() {
        Backend.login();
        // Searching for that one character matches only user 2.
        assertEquals(Arrays.asList(2), ids(ok(hrb -> api.search("李", hrb)).getAsJsonArray("list")));
        int group = ok(hrb -> api.createGroupChat(Arrays.asList(3, 5), hrb)).getAsJsonObject("group").get("groupid").getAsInt();
        ok(hrb -> api.inviteToGroup(group, Arrays.asList(6), hrb));
        ok(hrb -> api.setGroupName(group, "新群", hrb));
        JsonObject detail = ok(hrb -> api.groupDetail(group, hrb)).getAsJsonObject("group");
        assertEquals("新群", detail.get("name").getAsString());
        // The members are listed in id order and include the logged-in user 1 along with the
        // invited 3, 5 and 6. After leaving the group, its detail is refused.
        assertEquals(Arrays.asList(1, 3, 5, 6), ids(detail.getAsJsonArray("members")));
        ok(hrb -> api.exitGroup(group, hrb));
        assertEquals("你不在该群聊中", refused(hrb -> api.groupDetail(group, hrb)));
    }

    @Test
    public void readingTheMessagesClearsTheNewMark() {
        Backend.login();
        // The new-message flag is true until getMessageList has read the messages.
        assertTrue(ok(hrb -> api.getIsNewByIsRead(hrb)).get("isNew").getAsBoolean());
        ok(hrb -> api.getMessageList(1, hrb));
        assertFalse(ok(hrb -> api.getIsNewByIsRead(hrb)).get("isNew").getAsBoolean());
    }

    /**
     * Sends the update-check path with the account and returns the notifyType from the reply.
     */
    private int notifyType() {
        String url = "iext/mobile/update/UpdateController/check.do";
        return ok(hrb -> api.getCheckUpDate(url, Backend.ACCOUNT, hrb)).get("notifyType").getAsInt();
    }

    @Test
    public void updateNotifyTypeFollowsTheVersionSent() {
        // notifyType is 1 at first, and 2 after the server's version is changed.
        assertEquals(1, ok(hrb -> api.getUpdateInfo(hrb)).get("notifyType").getAsInt());
        Backend.server().setVersion(2, 1);
        assertEquals(2, notifyType());
    }
}
