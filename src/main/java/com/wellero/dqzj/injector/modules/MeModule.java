/*
 * Dagger module that gives the graph the MeFragment it was constructed with as the view and
 * ApiModel.getInstance as the model for that fragment's presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.me.MeFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MeModule {

    private final MeFragment mView;

    public MeModule(MeFragment view) {
        mView = view;
    }

    @Provides
    MeFragment provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
