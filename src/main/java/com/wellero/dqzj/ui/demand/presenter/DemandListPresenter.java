/*
 * Drives the paged demand list: the view's PageListHelper calls back with a page number, and page
 * 1 first loads the top-three questions, hands them to returnTop, then loads list page 1, while
 * later pages load the list directly. The first top question is flagged top and the first item of
 * list page 1 is flagged second. Every failure stops the helper's loading state.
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
import com.wellero.dqzj.ui.demand.DemandListActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DemandListPresenter implements BasePresenter {

    DemandModel mModel;
    DemandListActivity mView;
    private PageListHelper helper;

    @Inject
    public DemandListPresenter(DemandListActivity view, DemandModel model) {
        this.mModel = model;
        this.mView = view;
        // The listener field is already initialized here, since field initializers run before the
        // constructor body.
        helper = mView.getmHelper();
        helper.setPageListListener(pageListListener);
    }

    PageListListener pageListListener = pageNum -> {
        if (pageNum == 1) {
            getTop();
        } else {
            getData(pageNum);
        }

    };

    private void getTop() {
        mModel.getTopThreeQuestionList()
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(mView) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        List<QuesBean> topList = gson.fromJson(body
                                .get("getTopThreeQuestionList"),
                                new TypeToken<ArrayList<QuesBean>>() {
                                }.getType());
                        if (!topList.isEmpty()) {
                            topList.get(0).setTop(true);
                        }
                        mView.returnTop(topList);
                        // Page 1 of the list is requested only after the top list arrives, so
                        // returnTop always precedes the first returnDatas; if the top request
                        // fails, page 1 is never fetched.
                        getData(1);
                    }

                    @Override
                    protected void _onError(String message) {
                        helper.stopLoading();
                    }
                });
    }

    private void getData(Integer pageNum) {
        // Passes null where the search presenter passes the search text.
        mModel.getQuestionList( null,pageNum)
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
                        // Only the first item of page 1 gets the second flag; an empty page is
                        // left alone so get(0) cannot fail.
                        if (pageNum == 1 && !mPageBean.getResult().isEmpty()) {
                            mPageBean.getResult().get(0).setSecond(true);
                        }
                        mView.returnDatas(mPageBean.getResult());

                    }

                    @Override
                    protected void _onError(String message) {
                        helper.stopLoading();
                    }
                });
    }
}
