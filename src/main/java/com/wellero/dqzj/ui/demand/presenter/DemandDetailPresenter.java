/*
 * Loads one question's detail for DemandDetailActivity and reloads it after the user deletes or
 * posts an evaluation. The view's type decides the endpoint and result shape: type 0 fetches page
 * 1 via getdetailById and delivers a QuesDetailBean to returnData, while any other type fetches
 * getdetailAndEvaluationById and delivers a QuesDetailBeanT to returnDataT. Loading starts in the
 * constructor, and delete and comment repeat the same type check on success so the screen
 * refreshes through the same path.
 */
package com.wellero.dqzj.ui.demand.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.QuesDetailBean;
import com.wellero.dqzj.entity.bean.QuesDetailBeanT;
import com.wellero.dqzj.net.httpmodel.DemandModel;
import com.wellero.dqzj.rx.BaseObserver;
import com.wellero.dqzj.rx.RxResultHelper;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;

import javax.inject.Inject;

public class DemandDetailPresenter implements BasePresenter {

    DemandModel mModel;
    DemandDetailActivity mView;

    @Inject
    public DemandDetailPresenter(DemandDetailActivity view, DemandModel model) {
        this.mModel = model;
        this.mView = view;
        // The view is queried for its type and id during construction, so the activity must have
        // both available before the presenter is injected.
        if (mView.getType() == 0){
            getDetailForAll(1);
        }else {
            getDetail();
        }
    }

    private void getDetail(){
        mModel.getdetailAndEvaluationById(mView.getId())
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        // The whole response body is mapped to the detail bean rather than a named
                        // field inside it, unlike the list presenters.
                        QuesDetailBeanT detailBean = gson.fromJson(body, new TypeToken<QuesDetailBeanT>() {
                        }.getType());
                        mView.returnDataT(detailBean);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void getDetailForAll(int page){
        // Only page 1 is ever requested here, both on first load and after each change.
        mModel.getdetailById(mView.getId(),page)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        QuesDetailBean detailBean = gson.fromJson(body, new TypeToken<QuesDetailBean>() {
                        }.getType());
                        mView.returnData(detailBean);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    public void delete(int ddpid,int userid){
        mModel.deleteSelfEvaluation(ddpid,userid)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        // A successful delete triggers a full reload with the same type branch as
                        // the constructor; a failed delete triggers no reload.
                        if (mView.getType() == 0){
                            getDetailForAll(1);
                        }else {
                            getDetail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    public void comment(String content,int dmid){
        mModel.userEvaluation(content,dmid)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        // After a successful evaluation post the detail is fetched again, so the
                        // view receives the updated detail.
                        if (mView.getType() == 0){
                            getDetailForAll(1);
                        }else {
                            getDetail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
