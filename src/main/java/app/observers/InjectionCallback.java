package app.observers;

import android.content.Context;

import contextaware.ContextReadyListener;

/**
 * Runs injection for an InjectableActivity2 once its context is ready.
 */
public class InjectionCallback implements ContextReadyListener {
  public final InjectableActivity2 activity;

  public InjectionCallback(InjectableActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onContextReady(Context context) {
    this.activity.injectIfNeeded();
  }
}
