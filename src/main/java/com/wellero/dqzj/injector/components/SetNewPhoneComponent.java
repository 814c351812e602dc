/*
 * Dagger component that injects SetNewPhoneActvity's fields from SetNewPhoneModule, on top of the
 * application component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.SetNewPhoneModule;
import com.wellero.dqzj.ui.login.SetNewPhoneActvity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = SetNewPhoneModule.class)
public interface SetNewPhoneComponent {
    void inject(SetNewPhoneActvity activity);
}
