/*
 * Dagger component for the my-answers screen: it combines ApplicationComponent's bindings, a
 * DemandModel from DemandHttpModule and the activity from MyAnswerModule, then injects the
 * activity.
 */
package com.wellero.dqzj.injector.components.activity;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.modules.activity.MyAnswerModule;
import com.wellero.dqzj.injector.modules.http.DemandHttpModule;
import com.wellero.dqzj.ui.demand.MyAnswerActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {DemandHttpModule.class, MyAnswerModule.class})
public interface MyAnswerComponent {
    void inject(MyAnswerActivity activity);
}
