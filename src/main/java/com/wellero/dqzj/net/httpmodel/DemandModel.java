/*
 * Client for the demand endpoints of the DOMAIN server. Each public method passes its arguments to
 * the matching DemandService call and returns that Observable<ResponseInfo> unchanged, so nothing
 * is sent until something subscribes. RxResultHelper.handleResult can turn such an Observable into
 * one of the unwrapped body, with the background and main thread switching applied. All the
 * endpoints answer with the same ResponseInfo envelope.
 */
package com.wellero.dqzj.net.httpmodel;

import com.jiang.common.base.ApiType;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.bean.ResponseInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 企业需求接口
 */
public class DemandModel {

    /**
     * Runs at construction, so each DemandModel (DemandHttpModule makes one per injection) gets a
     * fresh service proxy; the DOMAIN Retrofit is built only on the first getApi call.
     */
    private DemandService mService = Api.getApi(ApiType.DOMAIN, DemandService.class);

    public Observable<ResponseInfo> getTopThreeQuestionList() {
        return mService.getTopThreeQuestionList();
    }

    public Observable<ResponseInfo> getQuestionList(String text, Integer pageNum) {
        return mService.getQuestionList(text, pageNum);
    }

    /**
     * Same parameters as getQuestionList, but it hits the endpoint for questions the current
     * account has answered.
     */
    public Observable<ResponseInfo> getMyQuestionByExptID(String text, Integer pageNum) {
        return mService.getMyQuestionByExptID(text, pageNum);
    }

    /**
     * page is sent as the pageNum query parameter, together with the demand id dmid.
     */
    public Observable<ResponseInfo> getdetailById(int dmid, int page) {
        return mService.getdetailById(dmid, page);
    }

    public Observable<ResponseInfo> getdetailAndEvaluationById(int dmid) {
        return mService.getdetailAndEvaluationById(dmid);
    }

    /**
     * Deletion is a GET request with ddpid and userid in the query string.
     */
    public Observable<ResponseInfo> deleteSelfEvaluation(int ddpid, int userid) {
        return mService.deleteSelfEvaluation(ddpid, userid);
    }

    /**
     * Unlike the others, this is a form-encoded POST with content and dmid as fields.
     */
    public Observable<ResponseInfo> userEvaluation(String content, int dmid) {
        return mService.userEvaluation(content, dmid);
    }

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    interface DemandService {

        //前三问题列表
        @GET("/iext/expt/mobile/DeptDemandController/getTopThreeQuestionList.do")
        Observable<ResponseInfo> getTopThreeQuestionList();

        //问题列表
        @GET("/iext/expt/mobile/DeptDemandController/getQuestionList.do")
        Observable<ResponseInfo> getQuestionList(@Query("text") String text, @Query("pageNum") Integer pageNum);

        //我回答过的问题
        @GET("/iext/expt/mobile/DeptDemandController/getMyQuestionByExptID.do")
        Observable<ResponseInfo> getMyQuestionByExptID(@Query("text") String text, @Query("pageNum") Integer pageNum);

        //问题详情及评论
        @GET("/iext/expt/mobile/DeptDemandController/getdetailById.do")
        Observable<ResponseInfo> getdetailById(@Query("dmid") int dmid, @Query("pageNum") int pageNum);

        //问题详情及评价
        @GET("/iext/expt/mobile/DeptDemandController/getdetailAndEvaluationById.do")
        Observable<ResponseInfo> getdetailAndEvaluationById(@Query("dmid") int dmid);

        //删除自己的评论
        @GET("/iext/expt/mobile/DeptDemandController/deleteSelfEvaluation.do")
        Observable<ResponseInfo> deleteSelfEvaluation(@Query("ddpid") int ddpid, @Query("userid") int userid);

        //评论
        @FormUrlEncoded
        @POST("/iext/expt/mobile/DeptDemandController/userEvaluation.do")
        Observable<ResponseInfo> userEvaluation(@Field("content") String content, @Field("dmid") int dmid);
    }
}
