package com.wellero.dqzj.ui.me.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.me.MeFragment;
import com.wellero.dqzj.util.Session;

import javax.inject.Inject;

/** Loads the expert's detail and whether there are unread notifications. */
public class MePresenter implements BasePresenter {

    private final MeFragment mView;
    private final ApiModel mModel;

    @Inject
    public MePresenter(MeFragment view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    /** The session keeps the detail too, since the completeness is read from there. */
    public void getData() {
        mModel.getExpterDetail(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                ExpterDetailBean data = new Gson().fromJson(((JsonObject) params[0]).get("expter"), ExpterDetailBean.class);
                Session.newInstance().user.setExpt(data);
                mView.setData(data);
            }
        });
    }

    public void getIsNewByIsRead() {
        mModel.getIsNewByIsRead(new Back() {
            @Override
            public void hrbSuccess(Object... params) {
                mView.returnNew(((JsonObject) params[0]).get("isNew").getAsBoolean());
            }
        });
    }

    /** A refused or failed request shows why. */
    private abstract class Back implements HttpRequestBack {
        @Override
        public void hrbFailure(Object... params) {
            Toast.makeText(mView.getActivity(), String.valueOf(params[0]), Toast.LENGTH_SHORT).show();
        }
    }
}
