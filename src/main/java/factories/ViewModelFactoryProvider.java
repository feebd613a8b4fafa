package factories;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Makes the view model factory of one activity: view models whose class names are in the keys come
 * from a new view model component, all others from the delegate factory.
 */
public final class ViewModelFactoryProvider {
  public final Set<String> viewModelKeys;
  public final ViewModelComponentBuilder viewModelComponentBuilder;

  public ViewModelFactoryProvider(Set<String> viewModelKeys,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    this.viewModelKeys = viewModelKeys;
    this.viewModelComponentBuilder = viewModelComponentBuilder;
  }

  public ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle defaultArgs,
      ViewModelProvider.Factory delegateFactory) {
    return new HiltViewModelFactory(owner, defaultArgs, viewModelKeys, delegateFactory,
        viewModelComponentBuilder);
  }
}
