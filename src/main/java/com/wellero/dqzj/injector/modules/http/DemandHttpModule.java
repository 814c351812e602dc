/*
 * Dagger module that provides a DemandModel; the method is unscoped, so every injection point gets
 * a new DemandModel.
 */
package com.wellero.dqzj.injector.modules.http;

import com.wellero.dqzj.net.httpmodel.DemandModel;

import dagger.Module;
import dagger.Provides;

@Module
public class DemandHttpModule {

    @Provides
    DemandModel provideModel() {
        return new DemandModel();
    }
}
