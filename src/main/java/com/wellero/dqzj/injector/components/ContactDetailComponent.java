/*
 * Dagger component for the contact detail screen: it depends on the application component and
 * injects ContactDetailActivity's fields from ContactDetailModule.
 */
package com.wellero.dqzj.injector.components;

import com.wellero.dqzj.injector.modules.ContactDetailModule;
import com.wellero.dqzj.ui.message.ContactDetailActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = ContactDetailModule.class)
public interface ContactDetailComponent {
    void inject(ContactDetailActivity activity);
}
