/*
 * Dagger component that injects LoginActivity's fields from LoginModule, on top of the application
 * component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.LoginModule;
import com.wellero.dqzj.ui.login.LoginActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
