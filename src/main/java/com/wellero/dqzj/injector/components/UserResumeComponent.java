/*
 * Dagger component that injects UserResumeActivity's fields from UserResumeModule, on top of the
 * application component.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.UserResumeModule;
import com.wellero.dqzj.ui.me.UserResumeActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = UserResumeModule.class)
public interface UserResumeComponent {
    void inject(UserResumeActivity activity);
}
