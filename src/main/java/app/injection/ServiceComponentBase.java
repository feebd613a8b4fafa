package app.injection;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component as Hilt generates it (ServiceC), built through Hilt's
 * ServiceComponentManager.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent,
    app.messaging.ServiceInjector {
}
