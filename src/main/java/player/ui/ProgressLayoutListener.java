/*
 * Global-layout callback that records the progress bar's horizontal bounds and the track's screen
 * x on a PlayerProgressView once the watched view has been measured.
 */
package player.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import lv.lmt.straume.mobile.view.player.PlayerProgressView;

public final class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlayerProgressView progressView;
    public final View view;

    @Override
    public void onGlobalLayout() {
        // A layout pass before the view has nonzero width and height is ignored, and the listener
        // stays registered for the next one.
        if (this.view.getMeasuredWidth() <= 0 || this.view.getMeasuredHeight() <= 0) {
            return;
        }
        // Removing itself means the values below are captured once, from the first measured
        // layout.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PlayerProgressView playerProgressView = this.progressView;
        // getLeft and getRight are relative to the progress bar's parent, while originX is the
        // track's absolute screen x.
        playerProgressView.minX = playerProgressView.binding.progressBar.getLeft();
        PlayerProgressView playerProgressView2 = this.progressView;
        playerProgressView2.maxX = playerProgressView2.binding.progressBar.getRight();
        int[] location = {0, 0};
        this.progressView.binding.progressTrack.getLocationOnScreen(location);
        this.progressView.originX = location[0];
    }

    public ProgressLayoutListener(
            View view,
            PlayerProgressView progressView
    ) {
        this.view = view;
        this.progressView = progressView;
    }
}
