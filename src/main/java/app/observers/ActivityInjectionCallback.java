package app.observers;

import android.content.Context;

import contextaware.ContextReadyListener;

/**
 * Runs injection once a context is ready. Repeated calls do nothing after the first.
 */
public class ActivityInjectionCallback implements ContextReadyListener {
  public final InjectableActivity activity;

  public ActivityInjectionCallback(InjectableActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onContextReady(Context context) {
    this.activity.injectIfNeeded();
  }
}
