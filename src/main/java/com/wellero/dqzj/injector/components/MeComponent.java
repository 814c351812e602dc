/*
 * Dagger component that injects MeFragment's fields from MeModule, on top of the application
 * component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.MeModule;
import com.wellero.dqzj.ui.me.MeFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = MeModule.class)
public interface MeComponent {
    void inject(MeFragment fragment);
}
