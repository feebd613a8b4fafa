/*
 * Base activity that supplies Hilt injection. The constructor registers a context-available
 * listener that calls injectIfNeeded. injectIfNeeded builds the activity component lazily and asks
 * it to inject this activity as a BaseActivity. getDefaultViewModelProviderFactory also goes
 * through Hilt: it wraps the standard factory with one from an entry point, so view models receive
 * their dependencies and the intent's extras.
 */
package app.observers;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import factories.FactoryEntryPoint;
import factories.ViewModelFactoryProvider;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new ActivityInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. Once the volatile field is set, the unlocked read skips the lock,
    // and the second check under componentLock keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    ViewModelFactoryProvider factoryProvider =
        EntryPoints.get(this, FactoryEntryPoint.class).factoryProvider();

    Bundle extras;
    // An activity without an intent passes null extras to the factory.
    if (getIntent() != null) {
      extras = getIntent().getExtras();
    } else extras = null;
    return factoryProvider.create(this, extras, defaultFactory);
  }

  // Injects dependencies once, when the context first becomes available.
  public void injectIfNeeded() {
    // The flag is set before injecting, so a repeated context-available callback does nothing.
    // Only BaseActivity subclasses work here, because the cast that follows fails for any other
    // subclass.
    if (!injected) {
      injected = true;
      Object component = generatedComponent();
      ((BaseActivityInjector) component).injectBaseActivity((BaseActivity) this);
    }
  }
}
