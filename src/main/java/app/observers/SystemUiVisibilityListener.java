/*
 * Keeps the player activity fullscreen. Any system UI visibility change, such as the user swiping
 * the bars into view, is answered by setting the immersive fullscreen flags on the window's decor
 * view again.
 */
package app.observers;

import android.view.View;

import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  public final PlayerActivity activity;

  public SystemUiVisibilityListener(PlayerActivity activity) {
    super();
    this.activity = activity;
  }

  // Re-applies the immersive fullscreen flags whenever the system UI changes.
  @Override
  public final void onSystemUiVisibilityChange(int visibility) {
    View decorView = this.activity.getWindow().getDecorView();
    // IMMERSIVE_STICKY lets bars revealed by a swipe hide again on their own. The LAYOUT flags lay
    // out content as if the bars were hidden, so the layout does not jump when they appear.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }
}
