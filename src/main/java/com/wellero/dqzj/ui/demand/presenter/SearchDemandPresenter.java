/*
 * Runs paged question searches for SearchDemandActivity. Each page request from the view's
 * PageListHelper goes through getdata, which picks the source from the view's type: type 1 queries
 * getMyQuestionByExptID, and any other type queries getQuestionList, both with the view's current
 * search text. Both paths parse the "pagelist" field into a PageBean, stop loading, store the page
 * in the helper and pass its items to the view; errors only stop loading.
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
import com.wellero.dqzj.ui.demand.SearchDemandActivity;

import javax.inject.Inject;

public class SearchDemandPresenter implements BasePresenter {

    DemandModel mModel;
    SearchDemandActivity mView;
    private PageListHelper helper;

    @Inject
    public SearchDemandPresenter(SearchDemandActivity view, DemandModel model) {
        this.mModel = model;
        this.mView = view;
        // pageListListener is assigned by its field initializer before this body runs, so the
        // helper receives a non-null listener.
        helper = mView.getmHelper();
        helper.setPageListListener(pageListListener);
    }

    PageListListener pageListListener = pageNum -> getdata(pageNum);

    /**
     * Being public, it can also be called outside the helper callback; the type and search text
     * are read anew on every call, so a changed query applies from the next page loaded.
     */
    public void getdata(Integer pageNum){
        if (mView.getType() == 1){
            getDataForMe(pageNum);
        }else {
            getDataForAll(pageNum);
        }
    }

    private void getDataForAll(Integer pageNum) {
        mModel.getQuestionList( mView.getSearchText(),pageNum)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        PageBean<QuesBean> mPageBean = gson.fromJson(body
                                .get("pagelist"),
                                new TypeToken<PageBean<QuesBean>>() {
                                }.getType());
                        helper.stopLoading();
                        helper.setPageBean(mPageBean);
                        mView.returnDatas(mPageBean.getResult());

                    }

                    @Override
                    protected void _onError(String message) {
                        helper.stopLoading();
                    }
                });
    }

    private void getDataForMe(Integer pageNum){
        mModel.getMyQuestionByExptID(mView.getSearchText(),pageNum)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        PageBean<QuesBean> mPageBean = gson.fromJson(body
                                        .get("pagelist"),
                                new TypeToken<PageBean<QuesBean>>() {
                                }.getType());
                        // Same parsing and call order as the all-questions branch; only the model
                        // call differs.
                        helper.stopLoading();
                        helper.setPageBean(mPageBean);
                        mView.returnDatas(mPageBean.getResult());

                    }

                    @Override
                    protected void _onError(String message) {
                        helper.stopLoading();
                    }
                });
    }

}
