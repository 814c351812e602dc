/*
 * Fetches the expert's detail and the unread-notification flag for the "me" fragment, with the
 * presenter itself as the callback for both ApiModel calls. Because both answers arrive at the
 * same hrbSuccess, each one is told apart by the keys in its body, not by which call made it. A
 * detail goes to the session user and to the fragment's setData, the flag goes to returnNew, and a
 * failure's first parameter becomes a short toast.
 */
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

/** Loads the expert's detail and whether there are unread notifications; both answers come here. */
public class MePresenter implements BasePresenter, HttpRequestBack {

    private final MeFragment mView;
    private final ApiModel mModel;

    @Inject
    public MePresenter(MeFragment view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getData() {
        mModel.getExpterDetail(this);
    }

    public void getIsNewByIsRead() {
        mModel.getIsNewByIsRead(this);
    }

    /** The session keeps the detail too, since the completeness is read from there. */
    @Override
    public void hrbSuccess(Object... params) {
        JsonObject body = (JsonObject) params[0];
        // A body without "expter" is taken as the unread answer, so it must hold a boolean
        // "isNew".
        if (body.has("expter")) {
            ExpterDetailBean data = new Gson().fromJson(body.get("expter"), ExpterDetailBean.class);
            Session.getInstance().user.setExpt(data);
            mView.setData(data);
        } else {
            mView.returnNew(body.get("isNew").getAsBoolean());
        }
    }

    @Override
    public void hrbFailure(Object... params) {
        Toast.makeText(mView.getActivity(), String.valueOf(params[0]), Toast.LENGTH_SHORT).show();
    }
}
