/*
 * Dagger component that injects SettingActivity's fields from SettingModule, on top of the
 * application component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.SettingModule;
import com.wellero.dqzj.ui.setting.SettingActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingActivity activity);
}
