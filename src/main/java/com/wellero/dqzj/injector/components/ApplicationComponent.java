package com.wellero.dqzj.injector.components;

import dagger.Component;

/** The app-wide component that every screen's component depends on. */
@Component
public interface ApplicationComponent {
}
