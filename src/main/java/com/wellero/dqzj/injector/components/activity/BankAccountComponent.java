/*
 * Dagger component for the bank account screen, combining BankAccountModule and
 * BankAccountHttpModule on top of the application component. Its builder must be given an
 * ApplicationComponent, and inject fills BankAccountActivity's @Inject fields.
 */
package com.wellero.dqzj.injector.components.activity;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.modules.activity.BankAccountModule;
import com.wellero.dqzj.injector.modules.http.BankAccountHttpModule;
import com.wellero.dqzj.ui.me.BankAccountActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {BankAccountModule.class, BankAccountHttpModule.class})
public interface BankAccountComponent {
    void inject(BankAccountActivity activity);
}
