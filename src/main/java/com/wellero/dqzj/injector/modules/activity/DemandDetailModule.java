/*
 * Dagger module that binds DemandDetailActivity to the instance passed at construction, so the
 * presenter can receive its own screen.
 */
package com.wellero.dqzj.injector.modules.activity;

import com.wellero.dqzj.ui.demand.DemandDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DemandDetailModule {

    private final DemandDetailActivity mView;

    public DemandDetailModule(DemandDetailActivity view) {
        mView = view;
    }

    @Provides
    DemandDetailActivity provideView() {
        return mView;
    }
}
