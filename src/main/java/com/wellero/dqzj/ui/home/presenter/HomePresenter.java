package com.wellero.dqzj.ui.home.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jiang.common.widget.flashview.BannerBean;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.QuesBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.home.HomeFragment;

import java.util.List;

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

    /** Asks for the banners and, beside them, the top demands that fill the cards. */
    public void getBanner() {
        mModel.getList(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                if (params.length > 0) {
                    mView.setBanner(gson.fromJson(((JsonObject) params[0]).get("list"),
                            new TypeToken<List<BannerBean>>() {
                            }.getType()));
                }
            }
        });
        mModel.getTop(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                if (params.length > 0) {
                    mView.returnDatas(gson.fromJson(((JsonObject) params[0]).get("getTopThreeQuestionList"),
                            new TypeToken<List<QuesBean>>() {
                            }.getType()));
                }
            }
        });
    }

    /** Shows a refused request's message while the page is on screen. */
    private abstract class Back implements HttpRequestBack {
        @Override
        public void hrbFailure(Object... params) {
            if (mView.getActivity() != null && params.length > 0) {
                ((BaseActivity) mView.getActivity()).showShortToast(String.valueOf(params[0]));
            }
        }
    }
}
