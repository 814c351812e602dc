package com.wellero.dqzj.ui.setting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.utils.PrefUtils;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.UpdateModel;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.util.update.UpDateMain;

import javax.inject.Inject;

/**
 * 设置
 */
public class SettingPresenter implements BasePresenter {

    private final SettingActivity mView;
    private final ApiModel mModel;

    @Inject
    public SettingPresenter(SettingActivity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getUpInfo() {
        mModel.getCheckUpDate(UpDateMain.checkUrl(), PrefUtils.getString(mView, "account", null), new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                mView.stopProgressDialog();
                mView.jugeUpdate(params.length > 0
                        ? new Gson().fromJson((JsonObject) params[0], UpdateModel.class) : new UpdateModel());
            }

            @Override
            public void hrbFailure(Object... params) {
                mView.stopProgressDialog();
                mView.showShortToast((String) params[0]);
            }
        });
    }
}
