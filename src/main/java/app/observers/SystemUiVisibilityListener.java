package app.observers;

import android.app.Activity;
import android.view.View;

import lv.lmt.straume.mobile.activity.PlayerActivity;

/**
 * The reported visibility value is ignored. Every change sets the same flags again.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  public final PlayerActivity activity;

  public SystemUiVisibilityListener(PlayerActivity activity) {
    super();
    this.activity = activity;
  }

  // Re-applies the immersive fullscreen flags whenever the system UI changes.
  @Override
  public final void onSystemUiVisibilityChange(int visibility) {
    Activity host = this.activity;
    android.view.Window window = host.getWindow();
    View decorView = window.getDecorView();

    int flags = 3846 + 1536;
    decorView.setSystemUiVisibility(flags);
  }
}
