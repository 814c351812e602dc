/*
 * Dagger module that binds BankAccountContract.View to the view passed at construction; it
 * provides no model, which the screen must get from another module.
 */
package com.wellero.dqzj.injector.modules.activity;

import com.wellero.dqzj.ui.me.contract.BankAccountContract;

import dagger.Module;
import dagger.Provides;

@Module
public class BankAccountModule {

    private final BankAccountContract.View mView;

    public BankAccountModule(BankAccountContract.View view) {
        mView = view;
    }

    @Provides
    BankAccountContract.View provideView() {
        return mView;
    }
}
