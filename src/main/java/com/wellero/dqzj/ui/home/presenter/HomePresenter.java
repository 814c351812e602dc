/*
 * Loads the home fragment's data. getBanner sends two separate ApiModel requests, getList and
 * getTop. On success, each request parses a JSON array from the response body and hands the list
 * to setBanner or to returnDatas. A failure of either request goes through Back, which shows the
 * server's message as a toast while the fragment is attached.
 */
package com.wellero.dqzj.ui.home.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.widget.flashview.BannerBean;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.home.HomeFragment;

import java.util.Arrays;

import javax.inject.Inject;

/** Loads the home page: the banners and the top demands. */
public class HomePresenter implements BasePresenter {

    private final HomeFragment mView;
    private final ApiModel mModel;
    private final Gson gson = new Gson();

    @Inject
    public HomePresenter(HomeFragment view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getBanner() {
        mModel.getList(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                // The body's "list" member is parsed into BannerBean[], and Arrays.asList wraps it
                // as a fixed-size list.
                mView.setBanner(Arrays.asList(gson.fromJson(((JsonObject) params[0]).get("list"), BannerBean[].class)));
            }
        });
        mModel.getTop(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                // The top demands come from the body member named "getTopThreeQuestionList" and
                // are parsed into QuesBean[].
                mView.returnDatas(Arrays.asList(gson.fromJson(((JsonObject) params[0]).get("getTopThreeQuestionList"),
                        QuesBean[].class)));
            }
        });
    }

    /** Shows a refused request's message while the page is on screen. */
    private abstract class Back implements HttpRequestBack {
        @Override
        public void hrbFailure(Object... params) {
            // getActivity is null once the fragment is detached; in that case the failure is
            // dropped without a toast, and params[0] is read as the message string.
            if (mView.getActivity() != null) {
                ((BaseActivity) mView.getActivity()).showShortToast((String) params[0]);
            }
        }
    }
}
