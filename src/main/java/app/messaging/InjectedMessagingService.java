/*
 * Creates the Hilt ServiceComponentManager lazily, with double-checked locking on componentLock.
 * In onCreate it injects dependencies into this service once, cast as
 * MobileFirebaseMessagingService, before the superclass onCreate runs.
 */
package app.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import lv.lmt.straume.mobile.service.MobileFirebaseMessagingService;

public abstract class InjectedMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    /**
     * volatile so the unsynchronized first check sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        ServiceComponentManager serviceComponentManager = this.componentManager;
        return serviceComponentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag stops a second injection into the same instance.
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) generatedComponent()).injectMobileFirebaseMessagingService((MobileFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
