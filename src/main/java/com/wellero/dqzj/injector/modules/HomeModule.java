/*
 * Dagger module that gives the graph the HomeFragment it was built with as the view and
 * ApiModel.getInstance as the model, matching HomePresenter's constructor.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.home.HomeFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

    private final HomeFragment mView;

    public HomeModule(HomeFragment view) {
        mView = view;
    }

    @Provides
    HomeFragment provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
