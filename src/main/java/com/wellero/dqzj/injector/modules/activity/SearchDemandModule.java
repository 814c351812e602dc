/*
 * Dagger module that binds SearchDemandActivity to the instance passed at construction, so the
 * search presenter can receive its screen.
 */
package com.wellero.dqzj.injector.modules.activity;

import com.wellero.dqzj.ui.demand.SearchDemandActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchDemandModule {

    private final SearchDemandActivity mView;

    public SearchDemandModule(SearchDemandActivity view) {
        mView = view;
    }

    @Provides
    SearchDemandActivity provideView() {
        return mView;
    }
}
