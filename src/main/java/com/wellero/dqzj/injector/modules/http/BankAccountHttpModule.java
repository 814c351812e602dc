/*
 * Dagger module that provides ApiModel by calling ApiModel.getInstance whenever the graph needs
 * one.
 */
package com.wellero.dqzj.injector.modules.http;

import com.wellero.dqzj.net.api.ApiModel;

import dagger.Module;
import dagger.Provides;

@Module
public class BankAccountHttpModule {

    @Provides
    ApiModel provideModel() {
        return ApiModel.getInstance();
    }
}
