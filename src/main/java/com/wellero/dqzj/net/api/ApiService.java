/*
 * Declares the HTTP endpoints as Retrofit interface methods; ApiModel calls the Call<ResponseInfo>
 * ones and enqueues them through CallbackAdapter. Paths start with a slash, so Retrofit resolves
 * them against the host of the base URL and drops any path the base URL carries, while
 * getCheckUpdate takes a full address through @Url. GET parameters go in the query string and
 * @FormUrlEncoded POSTs send their @Field values in the body; in both, Retrofit omits null values
 * and repeats the name for each list element. A few methods return other types, an Observable or a
 * streamed raw ResponseBody, and bypass CallbackAdapter.
 */
package com.wellero.dqzj.net.api;

import com.wellero.dqzj.net.bean.ResponseInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * api接口
 */

public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("/iext/expt/mobile/account/login.do")
    Call<ResponseInfo> login(@Field("account") String phone, @Field("password") String password, @Field("pushregid") String pushregid,
                             @Field("desc") String desc);

    //获取图片验证码
    @GET("/iext/expt/mobile/account/checkcode.do")
    Observable<Response<ResponseBody>> getImageCode();

    //获取短信验证码
    @GET("/iext/expt/mobile/account/sendSMSCheckNew.do")
    Call<ResponseInfo> getSms(@Query("phone") String phone, @Query("imgcode") String imgCode);

    //验证短信验证码
    @GET("/iext/expt/mobile/account/verifySmsCheck.do")
    Call<ResponseInfo> sendSmsCheck(@Query("phone") String phone, @Query("checkcode") String checkcode);

    //设置密码
    @FormUrlEncoded
    @POST("/iext/expt/mobile/account/setPassword.do")
    Call<ResponseInfo> setPassWord(@Field("phone") String phone, @Field("password") String password);

    //提交意见
    @GET("/iext/expt/mobile/account/upOpinion.do")
    Call<ResponseInfo> sendOpinion(@Query("version") String version, @Query("porttype") String porttype,
                                   @Query("versionsystem") String versionsystem,@Query("opinion") String opinion);

    /**
     * Returns an RxJava Observable instead of a Call, like getImageCode, so it does not pass
     * through CallbackAdapter: the subscriber receives the raw ResponseInfo and must check its
     * success code itself, and the Retrofit instance from Api needs an RxJava call adapter
     * registered for this return type to build the method at all.
     */
    @GET("/iext/expt/mobile/account/checkAccount.do")
    Observable<ResponseInfo> checkAccount(@Query("account") String account);

    //修改账号
    @GET("/iext/expt/mobile/account/setPhone.do")
    Call<ResponseInfo> changeAccount(@Query("phone") String phone, @Query("checkcode") String checkcode);

    //修改密码
    @FormUrlEncoded
    @POST("/iext/expt/mobile/account/setPasswordLogin.do")
    Call<ResponseInfo> changePassWord(@Field("oldpassword") String oldPassword, @Field("password") String password);

    //获取专家信息
    @GET("/iext/expt/mobile/expter/expterDetail.do")
    Call<ResponseInfo> getExpterDetail();

    //修改专家信息
    @GET("/iext/expt/mobile/expter/saveExpterDetail.do")
    Call<ResponseInfo> saveExpterDetail(@Query("name") String name, @Query("sex") Integer sex, @Query("rgnid") Long rgnid,
                                        @Query("agelimit") Integer agelimit, @Query("intro") String intro, @Query("age") Integer age);

    //获取标签列表
    @GET("/iext/expt/mobile/expter/getLabelList.do")
    Call<ResponseInfo> getLabelList();

    //修改专家标签
    @GET("/iext/expt/mobile/expter/setGoodatLabel.do")
    Call<ResponseInfo> setGoodAtLable(@Query("labellist") List<Integer> labellist);

    //上传头像
    @Multipart
    @POST("/iext/expt/mobile/expter/upheadimg.do")
    Call<ResponseInfo> upHeadImg(@Part MultipartBody.Part file);

    //修改平台记录
    @GET("/iext/expt/mobile/record/setRecord.do")
    Call<ResponseInfo> setRecord(@Query("enterprise") Integer enterprise, @Query("person") Integer person, @Query("service") String service,
                                 @Query("experience") String experience, @Query("industry") String industry, @Query("consultation") String consultation);

    //获取平台记录
    @GET("/iext/expt/mobile/record/getRecord.do")
    Call<ResponseInfo> getRecord();

    //上传照片
    @Multipart
    @POST("/iext/expt/mobile/record/upPhoto.do")
    Call<ResponseInfo> upPhoto(@Part("imgfile") MultipartBody imgFile);

    //设置照片名称
    @GET("/iext/expt/mobile/record/setPhoto.do")
    Call<ResponseInfo> setPhoto(@Query("reaiid") Integer reaiid, @Query("name") String name);

    //删除照片
    @GET("/iext/expt/mobile/record/delPhoto.do")
    Call<ResponseInfo> delPhoto(@Query("reaiidlist") List<Integer> reaiidlist);

    //获取规划列表
    @GET("/iext/expt/mobile/uplan/getUplanList.do")
    Call<ResponseInfo> getUplanList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //根据id获取规划详情
    @GET("/iext/expt/mobile/uplan/uplanDetail.do")
    Call<ResponseInfo> getUplanDetail(@Query("egupid") Integer egupid);

    //根据日期获得任务列表
    @GET("/iext/expt/mobile/task/getTaskList.do")
    Call<ResponseInfo> getTaskList(@Query("year") Integer year);

    //设置备忘录
    @GET("/iext/expt/mobile/task/setNote.do")
    Call<ResponseInfo> setNote(@Query("esid") Integer esid, @Query("year") Integer year, @Query("month") Integer month,
                               @Query("day") Integer day, @Query("content") String content);

    //删除备忘录
    @GET("/iext/expt/mobile/task/delNote.do")
    Call<ResponseInfo> deleteNote(@Query("esid") Integer esid);

    //获取订单列表
    @GET("/iext/expt/mobile/uplan/orderList.do")
    Call<ResponseInfo> orderList(@Query("status") Integer status);

    //关键词搜索
    @GET("/iext/expt/mobile/chat/ChatUserController/search.do")
    Call<ResponseInfo> search(@Query("text") String text);

    //获取收藏列表
    @GET("/iext/expt/mobile/chat/ChatUserController/collectionList.do")
    Call<ResponseInfo> getContacts();

    //获取照片列表
    @GET("/iext/expt/mobile/record/getPhotoList.do")
    Call<ResponseInfo> getPhotoList();

    //获取交易列表
    @GET("/iext/expt/mobile/trade/tradeList.do")
    Call<ResponseInfo> getTradeList(@Query("status") Integer status, @Query("pageNum") Integer pageNum);

    //处理订单
    @GET("/iext/expt/mobile/trade/dealOrder.do")
    Call<ResponseInfo> dealOrder(@Query("status") Integer status, @Query("egcrid") Integer egcrid);

    //退出登录
    @GET("/iext/expt/mobile/account/logout.do")
    Call<ResponseInfo> logout();

    //获取个人信息
    @GET("/iext/expt/mobile/expter/Info.do")
    Call<ResponseInfo> getInfo();

    @POST("/iext/expt/mobile/chat/ChatUserController/collect.do")
    Call<ResponseInfo> collect(@Query("id") int id, @Query("type") Integer type);

    //获取用户详情
    @GET("/iext/expt/mobile/chat/ChatUserController/detail.do")
    Call<ResponseInfo> detail(@Query("id") int id);

    //创建群聊或修改群名
    @POST("/iext/expt/mobile/chat/ChatGroupController/save.do")
    Call<ResponseInfo> setGroup(@Query("groupid") int groupid, @Query("name") String name, @Query("type") Integer type,
                                @Query("id") List<Integer> ids);

    //邀请成员入群
    @POST("/iext/expt/mobile/chat/ChatGroupController/addMember.do")
    Call<ResponseInfo> invite(@Query("groupid") int groupid,
                              @Query("ids") List<Integer> ids);

    //获取群聊详情
    @GET("/iext/expt/mobile/chat/ChatGroupController/detail.do")
    Call<ResponseInfo> groupDetail(@Query("groupid") int groupid);

    //退出群聊
    @POST("/iext/expt/mobile/chat/ChatGroupController/remove.do")
    Call<ResponseInfo> removeGroup(@Query("groupid") int groupid);

    //获取未完成任务
    @GET("/iext/expt/mobile/task/getUndoneTask.do")
    Call<ResponseInfo> getUnDoneTask(@Query("type") Integer type, @Query("pageNum") Integer pageNum);

    //获取文件下载地址
    @GET("/iext/expt/mobile/task/download.do")
    Call<ResponseInfo> getFileDown(@Query("gstid") Integer gstid);

    //获取学生反馈详情
    @GET("/iext/expt/mobile/task/studentDetail.do")
    Call<ResponseInfo> getStudentDetail(@Query("srcid") Integer srcid);

    //设置评分
    @GET("/iext/expt/mobile/task/setScore.do")
    Call<ResponseInfo> setScore(@Query("gstid") Integer gstid, @Query("source") Integer source, @Query("note") String note);

    //获取交易详情
    @GET("/iext/expt/mobile/task/tradeDetail.do")
    Call<ResponseInfo> getTradeDetail(@Query("srcid") Integer srcid);

    //获取系统消息详情
    @GET("/iext/expt/mobile/task/systemDetail.do")
    Call<ResponseInfo> getSystemDetail(@Query("srcid") Integer srcid);

    //获取行动列表
    @GET("/iext/expt/mobile/uplan/gutActionList.do")
    Call<ResponseInfo> getActionList(@Query("status") Integer status, @Query("pageNum") Integer pageNum);

    //获取行动详情
    @GET("/iext/expt/mobile/uplan/actionDetail.do")
    Call<ResponseInfo> getActionDetail(@Query("gaid") Integer gaid);

    //获取系统消息列表
    @GET("/iext/expt/mobile/personal/list.do")
    Call<ResponseInfo> getMessageList(@Query("pageNum") Integer pageNum);

    //获取应用更新信息
    @GET("/iext/mobile/update/UpdateController/info.do")
    Call<ResponseInfo> getUpdateInfo();

    //检查应用更新
    @GET
    Call<ResponseInfo> getCheckUpdate(@Url String url, @Query("storeiduniqueid") String storeiduniqueid,
                                      @Query("productuniqueid") String productuniqueid, @Query("V") String V,
                                      @Query("R") String R, @Query("C") String C, @Query("B") String B,
                                      @Query("userAccount") String userAccount);

    //listBanner列表
    @GET("/iext/share/carouselfigure/list.do")
    Call<ResponseInfo> getListBanner();

    //下载文件
    @GET("/iext/expt/mobile/task/download.do")
    @Streaming
    Call<ResponseBody> download(@Query("gstid") int gstid);

    //我的圈子列表
    @GET("/iext/expt/mobile/chat/ChatGroupController/list.do")
    Call<ResponseInfo> getGroupList();

    //前三问题列表
    @GET("/iext/expt/mobile/DeptDemandController/getTopThreeQuestionList.do")
    Call<ResponseInfo> getTopThreeQuestionList();

    //添加回答记录
    @GET("/iext/expt/mobile/DeptDemandController/addAnswerRecord.do")
    Call<ResponseInfo> addAnswerRecord(@Query("dmid") Integer dmid);

    //判断当前是否有未读系统消息
    @GET("/iext/expt/mobile/MessageInformController/getIsNewByIsRead.do")
    Call<ResponseInfo> getIsNewByIsRead();

    //银行列表
    @GET("/iext/expt/mobile/bank/bankList.do")
    Call<ResponseInfo> getBankList();

    //保存收款账户
    @GET("/iext/expt/mobile/bank/saveAccount.do")
    Call<ResponseInfo> saveBankAccount(@Query("id") Integer id, @Query("account") String account, @Query("cardnum") String cardnum,
                                       @Query("btid") Integer btid, @Query("name") String name);

    //企业详情
    @GET("/iext/expt/mobile/dept/detail.do")
    Call<ResponseInfo> getDeptDetail(@Query("deptid") int deptid);

}
