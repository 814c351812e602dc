/*
 * Dagger module that gives the graph the SetNewPhoneActvity it was constructed with as the view
 * and ApiModel.getInstance as the model for that screen's presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.SetNewPhoneActvity;

import dagger.Module;
import dagger.Provides;

@Module
public class SetNewPhoneModule {

    private final SetNewPhoneActvity mView;

    public SetNewPhoneModule(SetNewPhoneActvity view) {
        mView = view;
    }

    @Provides
    SetNewPhoneActvity provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
