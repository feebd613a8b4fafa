/*
 * Declares the activity component's contract for a generated subclass, which supplies the view
 * model keys and the builders for the view model and fragment components. Hilt's entry-point
 * getter and factoryProvider both forward to viewModelComponentBuilder, so both paths use the same
 * method.
 */
package app.injection;

import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import factories.FactoryEntryPoint;
import factories.ViewModelFactoryProvider;

/**
 * The activity component as Hilt generates it (ActivityC): the view model keys and the view model
 * component's builder behind an activity's default view model factory, and the builder Hilt's
 * FragmentComponentManager asks for.
 */
public abstract class ActivityComponentBase
    implements ActivityComponent,
        GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FactoryEntryPoint,
        app.observers.BaseActivityInjector,
        app.observers.MainActivityInjector {

  @Override
  public abstract Set<String> getViewModelKeys();

  public abstract ViewModelComponentBuilder viewModelComponentBuilder();

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Hilt's interface requires this getter; routing it through the abstract method leaves one
    // place for the subclass to implement.
    return viewModelComponentBuilder();
  }

  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  @Override
  public ViewModelFactoryProvider factoryProvider() {
    // Builds a new ViewModelFactoryProvider on each call, from the current keys and a builder
    // obtained during that call.
    return new ViewModelFactoryProvider(getViewModelKeys(), viewModelComponentBuilder());
  }
}
