/*
 * Dagger module that gives the graph the ContactDetailActivity it was built with as the view, and
 * whatever ApiModel.getInstance returns as the model, for that screen's presenter.
 */
package com.wellero.dqzj.injector.modules;

import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.message.ContactDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactDetailModule {

    private final ContactDetailActivity mView;

    public ContactDetailModule(ContactDetailActivity view) {
        mView = view;
    }

    @Provides
    ContactDetailActivity provideView() {
        return mView;
    }

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
