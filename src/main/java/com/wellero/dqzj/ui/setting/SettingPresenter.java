/*
 * Settings presenter: getUpInfo passes the injected ApiModel and the settings screen to
 * UpDateMain.check, which reports its result to the screen's jugeUpdate.
 */
package com.wellero.dqzj.ui.setting;

import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.util.update.UpDateMain;

import javax.inject.Inject;

public class SettingPresenter implements BasePresenter {

    private final SettingActivity mView;
    private final ApiModel mModel;

    @Inject
    public SettingPresenter(SettingActivity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    public void getUpInfo() {
        UpDateMain.check(mModel, mView, mView::jugeUpdate);
    }
}
