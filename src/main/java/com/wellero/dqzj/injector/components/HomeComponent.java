/*
 * Dagger component that injects HomeFragment's fields from HomeModule, on top of the application
 * component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.HomeModule;
import com.wellero.dqzj.ui.home.HomeFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);
}
