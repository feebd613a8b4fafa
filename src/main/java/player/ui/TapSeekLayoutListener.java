/*
 * After the first layout with a nonzero size, builds the TapSeekView's clip path, stores the
 * view's screen position and sets two growth steps scaled to the display refresh rate; it then
 * stops listening.
 */
package player.ui;

import android.graphics.Path;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import lv.lmt.straume.mobile.view.player.TapSeekView;

public final class TapSeekLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final TapSeekView tapSeekView;

    @Override
    public void onGlobalLayout() {
        if (this.view.getMeasuredWidth() <= 0 || this.view.getMeasuredHeight() <= 0) {
            return;
        }

        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        View view = this.view;
        // For width 1000 this is 300, so the top edge ends at x 700 and the curve bows right
        // toward (1000, height/2) before returning to x 700 at the bottom.
        float horRatio = view.getWidth() * 0.3f;
        Path path = this.tapSeekView.clipPath;
        path.moveTo(0.0f, 0.0f);
        path.lineTo(view.getWidth() - horRatio, 0.0f);
        path.cubicTo(view.getWidth() - horRatio, 0.0f, view.getWidth(), (float) view.getHeight() / 2, view.getWidth() - horRatio, view.getHeight());
        path.lineTo(0.0f, view.getHeight());
        path.lineTo(0.0f, 0.0f);
        // Writes the view's screen x and y into the TapSeekView's location array.
        view.getLocationOnScreen(this.tapSeekView.location);
        // scales the growth steps to a 60 Hz frame rate
        Display display = view.getDisplay();
        // At 120 Hz the factor is 0.5, so width 1000 gives slowGrowth 15 and fastGrowth 19; with
        // no display it stays 1, giving 30 and 38.
        float refreshRate = display == null ? 1.0f : 60.0f / display.getRefreshRate();
        this.tapSeekView.slowGrowth = view.getWidth() * 0.03f * refreshRate;
        this.tapSeekView.fastGrowth = view.getWidth() * 0.038f * refreshRate;
    }

    public TapSeekLayoutListener(
            View view,
            TapSeekView tapSeekView
    ) {
        this.view = view;
        this.tapSeekView = tapSeekView;
    }
}
