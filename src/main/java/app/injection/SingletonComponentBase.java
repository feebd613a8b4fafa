package app.injection;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import lv.lmt.straume.mobile.MobileApplication_GeneratedInjector;

/**
 * The application's singleton component as Hilt generates it (<App>_HiltComponents.SingletonC):
 * the entry points through which Hilt's ActivityRetainedComponentManager and
 * ServiceComponentManager reach their child components' builders, and the application's own
 * entry points.
 */
public abstract class SingletonComponentBase
    implements SingletonComponent,
        GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        LogQueueEntryPoint,
        MobileApplication_GeneratedInjector {

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();
}
