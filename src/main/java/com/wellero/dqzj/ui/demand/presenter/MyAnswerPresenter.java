/*
 * Pages through the list returned by getMyQuestionByExptID for MyAnswerActivity: every page number
 * from the view's PageListHelper goes straight to that call with no search text, and each result
 * is parsed from the "pagelist" field, stored in the helper and passed to the view. Errors only
 * stop the loading state.
 */
package com.wellero.dqzj.ui.demand.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.PageBean;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.helper.pagelist.PageListHelper;
import com.wellero.dqzj.helper.pagelist.PageListListener;
import com.wellero.dqzj.net.httpmodel.DemandModel;
import com.wellero.dqzj.rx.BaseObserver;
import com.wellero.dqzj.rx.RxResultHelper;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;

import javax.inject.Inject;

public class MyAnswerPresenter implements BasePresenter {

    /**
     * Initialized before the constructor body runs, so it is non-null when registered with the
     * helper.
     */
    PageListListener pageListListener = pageNum -> getData(pageNum);
    DemandModel mModel;
    MyAnswerActivity mView;
    private PageListHelper helper;
    @Inject
    public MyAnswerPresenter(MyAnswerActivity view, DemandModel model) {
        this.mModel = model;
        this.mView = view;
        helper = mView.getmHelper();
        helper.setPageListListener(pageListListener);
    }

    private void getData(Integer pageNum){
        mModel.getMyQuestionByExptID(null,pageNum)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        PageBean pageBean = gson.fromJson(body.get("pagelist"),new TypeToken<PageBean<QuesBean>>(){}.getType());
                        // The page bean is handed to the helper before loading stops and before
                        // the items reach the view.
                        helper.setPageBean(pageBean);
                        helper.stopLoading();
                        mView.returnDatas(pageBean.getResult());
                    }

                    @Override
                    protected void _onError(String message) {
                        helper.stopLoading();
                    }
                });
    }
}
