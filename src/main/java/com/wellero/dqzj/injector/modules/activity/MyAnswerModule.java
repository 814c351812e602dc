/*
 * Dagger module that binds MyAnswerActivity to the instance passed at construction, for injection
 * into that screen's presenter.
 */
package com.wellero.dqzj.injector.modules.activity;

import com.wellero.dqzj.ui.demand.MyAnswerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyAnswerModule {

    private final MyAnswerActivity mView;

    public MyAnswerModule(MyAnswerActivity view) {
        mView = view;
    }

    @Provides
    MyAnswerActivity provideView() {
        return mView;
    }
}
