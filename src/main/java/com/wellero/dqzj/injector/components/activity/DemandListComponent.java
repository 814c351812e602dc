/*
 * Dagger component for the demand list screen: it combines ApplicationComponent's bindings, a
 * DemandModel from DemandHttpModule and the activity from DemandListModule, then injects the
 * activity.
 */
package com.wellero.dqzj.injector.components.activity;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.modules.activity.DemandListModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.DemandListActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {DemandHttpModule.class, DemandListModule.class})
public interface DemandListComponent {
    void inject(DemandListActivity activity);
}
