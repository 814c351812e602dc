/*
 * Dagger module that gives the graph the UserResumeActivity it was constructed with as the view
 * and ApiModel.getInstance as the model for that screen's presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.me.UserResumeActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class UserResumeModule {

    private final UserResumeActivity mView;

    public UserResumeModule(UserResumeActivity view) {
        mView = view;
    }

    @Provides
    UserResumeActivity provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
