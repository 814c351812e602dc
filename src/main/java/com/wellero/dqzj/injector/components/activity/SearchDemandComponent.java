/*
 * Dagger component for the demand search screen: it combines ApplicationComponent's bindings, a
 * DemandModel from DemandHttpModule and the activity from SearchDemandModule, then fills the
 * activity's injected fields.
 */
package com.wellero.dqzj.injector.components.activity;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.modules.activity.SearchDemandModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.SearchDemandActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {DemandHttpModule.class, SearchDemandModule.class})
public interface SearchDemandComponent {
    void inject(SearchDemandActivity activity);
}
