/*
 * Keeps the running application object in a static field and builds the Dagger application
 * component once in onCreate. Screens get that component through getApplicationComponent, and
 * other code gets the context and resources through the static getters.
 */
package com.wellero.dqzj.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.wellero.dqzj.injector.components.ApplicationComponent;
import com.wellero.dqzj.injector.components.DaggerApplicationComponent;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationComponent = DaggerApplicationComponent.create();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getResources();
    }
}
