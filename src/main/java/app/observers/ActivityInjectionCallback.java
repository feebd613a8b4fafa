/*
 * Context-available listener that triggers the activity's one-time dependency injection;
 * InjectableActivity registers it in its constructor.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectionCallback implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public ActivityInjectionCallback(InjectableActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    this.activity.injectIfNeeded();
  }
}
