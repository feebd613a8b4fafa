/*
 * Context-available listener that calls injectIfNeeded on an InjectableActivity2, mirroring
 * ActivityInjectionCallback for that activity type.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class InjectionCallback implements OnContextAvailableListener {
  public final InjectableActivity2 activity;

  public InjectionCallback(InjectableActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    this.activity.injectIfNeeded();
  }
}
