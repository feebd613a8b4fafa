package app.observers;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.util4.AppHelpers;
import compat.CompatActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.FactoryEntryPoint;
import factories.ViewModelFactoryProvider;
import inject.ComponentHolder;

public abstract class InjectableActivity extends CompatActivity implements ComponentHolder {
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards creation of componentManager.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectableActivity() {
    this.m(new ActivityInjectionCallback(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field ensures only one component manager is ever
    // created.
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
        AppHelpers.entryPoint(this, FactoryEntryPoint.class).factoryProvider();

    Bundle extras;
    if (getIntent() != null) {
      extras = getIntent().getExtras();
    } else extras = null;
    return factoryProvider.create(this, extras, defaultFactory);
  }

  // Injects dependencies once, when the context first becomes available.
  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call does not inject twice. It is not
      // synchronized.
      injected = true;
      Object component = generatedComponent();
      ((BaseActivityInjector) component).inject((BaseActivity) this);
    }
  }
}
