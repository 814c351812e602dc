/*
 * Dagger module that gives the graph the SettingActivity it was constructed with as the view and
 * ApiModel.getInstance as the model for the settings presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.setting.SettingActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    private final SettingActivity mView;

    public SettingModule(SettingActivity view) {
        mView = view;
    }

    @Provides
    SettingActivity provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
