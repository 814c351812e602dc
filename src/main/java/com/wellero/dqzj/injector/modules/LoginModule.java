/*
 * Dagger module that gives the graph the LoginActivity it was constructed with as the view and
 * ApiModel.getInstance as the model for the login presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.LoginActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private final LoginActivity mView;

    public LoginModule(LoginActivity view) {
        mView = view;
    }

    @Provides
    LoginActivity provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
