/*
 * Gives the application one Hilt component and injects MobileApplication from it at startup. The
 * supplier below says how the AppComponent is assembled, and the component manager decides when it
 * is built. Both accessors are final and lead to the single componentManager field, so every
 * caller reaches the same component instance.
 */
package startup;

import android.app.Application;

import app.di.AppConfigModule;
import app.feature.FeatureModule;
import app.injection.AppComponent;
import app.module.AppModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import lv.lmt.straume.mobile.MobileApplication;
import lv.lmt.straume.mobile.MobileApplication_GeneratedInjector;

/**
 * The Hilt application base of MobileApplication: it holds the singleton component, built on first
 * use, and injects the application in onCreate before the subclass's own onCreate code runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The supplier is only called by the manager when the component is first requested. It hands
     * this application to ApplicationContextModule, so bindings for the application context
     * resolve to this instance.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this), new FeatureModule(),
                    new AppModule(), new AppConfigModule(), new AppModule(), null);
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * Goes through componentManager() rather than the field, so the generated component always
     * comes from the one manager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The concrete class must be MobileApplication, or the cast in the next line throws at
     * startup.
     */
    @Override
    public void onCreate() {
        ((MobileApplication_GeneratedInjector) generatedComponent()).injectMobileApplication((MobileApplication) this);
        super.onCreate();
    }
}
