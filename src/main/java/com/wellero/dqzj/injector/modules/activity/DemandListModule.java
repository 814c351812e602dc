/*
 * Dagger module that binds DemandListActivity to the instance passed at construction, for
 * injection into that screen's presenter.
 */
package com.wellero.dqzj.injector.modules.activity;

import com.wellero.dqzj.ui.demand.DemandListActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DemandListModule {

    private final DemandListActivity mView;

    public DemandListModule(DemandListActivity view) {
        mView = view;
    }

    @Provides
    DemandListActivity provideView() {
        return mView;
    }
}
