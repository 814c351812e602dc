/*
 * Dagger component for the demand detail screen: it takes shared bindings from
 * ApplicationComponent, a DemandModel from DemandHttpModule and the activity from
 * DemandDetailModule, then fills the activity's injected fields.
 */
package com.wellero.dqzj.injector.components.activity;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.modules.activity.DemandDetailModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.DemandDetailActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {DemandHttpModule.class, DemandDetailModule.class})
public interface DemandDetailComponent {
    void inject(DemandDetailActivity activity);
}
