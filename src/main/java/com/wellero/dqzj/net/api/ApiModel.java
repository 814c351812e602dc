/*
 * Singleton facade that turns each app-level request into one Retrofit call on ApiService and
 * enqueues it asynchronously, wrapping the caller's HttpRequestBack in a new CallbackAdapter.
 * Every method returns at once, and results arrive later through hrbSuccess or hrbFailure as
 * filtered by CallbackAdapter. Most calls share one ApiService built for ApiType.DOMAIN when the
 * singleton is first used, while getUpdateInfo builds its own service for ApiType.UPDATE. Some
 * wrappers fill in fixed arguments or rename and reorder parameters on the way to the service, so
 * the service signature, not the wrapper's, decides what goes on the wire.
 */
package com.wellero.dqzj.net.api;

import com.jiang.common.base.ApiType;
import com.jiang.common.base.AppConfig;
import com.wellero.dqzj.entity.type.ChatType;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * api调用处
 */

public class ApiModel {

    /**
     * Built once in the constructor and shared by all requests except getUpdateInfo; the class
     * never reassigns it.
     */
    private ApiService mService;

    /**
     * Private so instances come only from the holder; Api.getApi picks the base address and client
     * used for ApiType.DOMAIN.
     */
    private ApiModel() {
        mService = Api.getApi(ApiType.DOMAIN, ApiService.class);
    }

    /**
     * Holder-class initialization makes creation lazy and thread-safe: the JVM runs this static
     * initializer once, on the first getInstance call.
     */
    private static class ApiModelHolder {
        private static ApiModel instance = new ApiModel();
    }

    public static ApiModel getInstance() {
        return ApiModelHolder.instance;
    }

    /**
     * Each call creates a fresh CallbackAdapter, so no adapter is shared between requests, and
     * enqueue runs the request without blocking the caller. login sends its four values as form
     * fields in a POST body.
     */
    public void login(String account, String password, String pushregid, String desc, HttpRequestBack hrb) {
        mService.login(account, password, pushregid, desc)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getSms(String phone, String imgCode, HttpRequestBack hrb) {
        mService.getSms(phone, imgCode)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void sendSmsCheck(String phone, String checkcode, HttpRequestBack hrb) {
        mService.sendSmsCheck(phone, checkcode)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void setPassWord(String phone, String password, HttpRequestBack hrb) {
        mService.setPassWord(phone, password)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * The wrapper takes opinion second but the service expects it last, so the call reorders the
     * arguments; passing them in wrapper order would send each text under the wrong query name.
     */
    public void sendOpinion(String version, String opinion, String porttype, String versionsystem, HttpRequestBack hrb) {
        mService.sendOpinion(version, porttype,versionsystem,opinion)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void changeAccount(String phone, String checkcode, HttpRequestBack hrb) {
        mService.changeAccount(phone, checkcode)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void changePassWord(String oldPassWord, String password, HttpRequestBack hrb) {
        mService.changePassWord(oldPassWord, password)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getExpterDetail(HttpRequestBack hrb) {
        mService.getExpterDetail()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void saveExpterDetail(String name, Integer sex, Long rgnid, Integer agelimit, String intro, Integer age, HttpRequestBack hrb) {
        mService.saveExpterDetail(name, sex, rgnid, agelimit, intro, age)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void setGoodAtLable(List<Integer> labellist, HttpRequestBack hrb) {
        mService.setGoodAtLable(labellist)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getLabelList(HttpRequestBack hrb) {
        mService.getLabelList()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getRecord(HttpRequestBack hrb) {
        mService.getRecord()
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * The industrty argument goes out under the query name industry, as the service annotation
     * sets.
     */
    public void setRecord(Integer enterprise, Integer person, String service, String experience, String industrty, String consultation,
                          HttpRequestBack hrb) {
        mService.setRecord(enterprise, person, service, experience, industrty, consultation)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * pageSize is passed as null and Retrofit leaves null query values out, so the request carries
     * only pageNum.
     */
    public void getUplanList(Integer pageNum, HttpRequestBack hrb) {
        mService.getUplanList(pageNum, null)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getUplanDetail(Integer egupid, HttpRequestBack hrb) {
        mService.getUplanDetail(egupid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getTaskList(Integer year, HttpRequestBack hrb) {
        mService.getTaskList(year)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * noteid is sent under the query name esid; a null year, month or day is left out of the URL.
     */
    public void setNote(Integer noteid, Integer year, Integer month, Integer day, String content,
                        HttpRequestBack hrb) {
        mService.setNote(noteid, year, month, day, content)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void deleteNote(Integer noteid, HttpRequestBack hrb) {
        mService.deleteNote(noteid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void orderList(Integer status, HttpRequestBack hrb) {
        mService.orderList(status)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void search(String text, HttpRequestBack hrb) {
        mService.search(text)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getContacts(HttpRequestBack hrb) {
        mService.getContacts()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void setPhoto(Integer reaiid, String name,HttpRequestBack hrb){
        mService.setPhoto(reaiid,name)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * A list query repeats the name for each element, e.g. [4, 8] becomes
     * reaiidlist=4&reaiidlist=8, and an empty list adds no reaiidlist parameter at all.
     */
    public void delPhoto(List<Integer> reaiid,HttpRequestBack hrb){
        mService.delPhoto(reaiid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getPhotoList(HttpRequestBack hrb){
        mService.getPhotoList()
                .enqueue(new CallbackAdapter(hrb));
    }
    //交易列表
    public void getTradeList(Integer status, Integer pageNum, HttpRequestBack hrb) {
        mService.getTradeList(status, pageNum)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void dealOrder(Integer status, Integer egcrid, HttpRequestBack hrb) {
        mService.dealOrder(status, egcrid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void logout(HttpRequestBack hrb) {
        mService.logout()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getInfo(HttpRequestBack hrb) {
        mService.getInfo()
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * id is a primitive and so always sent, while a null type is dropped from the query.
     */
    public void collcet(int id, Integer type, HttpRequestBack hrb) {
        mService.collect(id, type)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void contactDetail(int id, HttpRequestBack hrb) {
        mService.detail(id)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * Uses the same save endpoint as setGroupName, with group id 0 and an empty name; the member
     * list becomes repeated id parameters, e.g. [3, 5] gives id=3&id=5.
     */
    public void createGroupChat(List<Integer> ids, HttpRequestBack hrb) {
        mService.setGroup(0, "", ChatType.DISCUSS.getValue(), ids)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void inviteToGroup(int groupid, List<Integer> ids, HttpRequestBack hrb) {
        mService.invite(groupid, ids)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * Passing null ids leaves the id parameters out, so only groupid, name and the DISCUSS type
     * value are sent.
     */
    public void setGroupName(int groupid, String name, HttpRequestBack hrb) {
        mService.setGroup(groupid, name, ChatType.DISCUSS.getValue(), null)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void groupDetail(int id, HttpRequestBack hrb) {
        mService.groupDetail(id)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * Leaving a group goes through the service's remove endpoint for that group id.
     */
    public void exitGroup(int groupid, HttpRequestBack hrb) {
        mService.removeGroup(groupid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getUnDoneTask(Integer type, Integer pageNum, HttpRequestBack hrb) {
        mService.getUnDoneTask(type, pageNum)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getFileDown(Integer gstid, HttpRequestBack hrb) {
        mService.getFileDown(gstid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getStudentDetail(Integer srcid, HttpRequestBack hrb) {
        mService.getStudentDetail(srcid)
                .enqueue(new CallbackAdapter(hrb));
    }
    //评价
    public void setScore(Integer gstid, Integer source, String note, HttpRequestBack hrb) {
        mService.setScore(gstid, source, note)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getTradeDetail(Integer srcid, HttpRequestBack hrb) {
        mService.getTradeDetail(srcid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getSystemDetail(Integer srcid, HttpRequestBack hrb) {
        mService.getSystemDetail(srcid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getActionList(Integer status, Integer pageNum, HttpRequestBack hrb) {
        mService.getActionList(status, pageNum)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getActionDetail(Integer gaid, HttpRequestBack hrb) {
        mService.getActionDetail(gaid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getMessageList(Integer pageNum, HttpRequestBack hrb) {
        mService.getMessageList(pageNum)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * Builds a new ApiService for ApiType.UPDATE on every call instead of using mService, so this
     * request uses whatever base address Api assigns to that type.
     */
    public void getUpdateInfo(HttpRequestBack hrb) {
        Api.getApi(ApiType.UPDATE, ApiService.class)
                .getUpdateInfo()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getCheckUpDate(String url,String userAccount, HttpRequestBack hrk){

        mService.getCheckUpdate(url, AppConfig.ST_UNIQUEID, "751615578","1","4","1","0",userAccount)
                .enqueue(new CallbackAdapter(hrk));

    }

    public void getList(HttpRequestBack hrb){
        mService.getListBanner()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getGroupList(HttpRequestBack hrb){
        mService.getGroupList()
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getTop(HttpRequestBack hrb){
        mService.getTopThreeQuestionList()
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * The int dmid is boxed to the Integer the service declares, so a value is always sent.
     */
    public void addAnswerRecord(int dmid,HttpRequestBack hrb){
        mService.addAnswerRecord(dmid)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getIsNewByIsRead(HttpRequestBack hrb){
        mService.getIsNewByIsRead()
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * The prepared part is sent as is, so the caller sets its form name, file name and content
     * type when building the MultipartBody.Part.
     */
    public void upHeadImg(MultipartBody.Part file, HttpRequestBack hrb) {
        mService.upHeadImg(file)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * The whole MultipartBody is sent as a single part named imgfile, so the caller builds that
     * nested body.
     */
    public void upPhoto(MultipartBody imgFile, HttpRequestBack hrb) {
        mService.upPhoto(imgFile)
                .enqueue(new CallbackAdapter(hrb));
    }

    public void getBankList(HttpRequestBack hrb) {
        mService.getBankList()
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * All five values go in the query string of a GET, and any null among them, such as a null id,
     * is omitted.
     */
    public void saveBankAccount(Integer id, String account, String cardnum, Integer btid, String name, HttpRequestBack hrb) {
        mService.saveBankAccount(id, account, cardnum, btid, name)
                .enqueue(new CallbackAdapter(hrb));
    }

    /**
     * deptid is a primitive int, so a department id is always present in the query.
     */
    public void getDeptDetail(int deptid, HttpRequestBack hrb) {
        mService.getDeptDetail(deptid)
                .enqueue(new CallbackAdapter(hrb));
    }
}
