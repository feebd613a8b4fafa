package utils;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding helper of the progress bar: a fill's width as a share of its ConstraintLayout parent.
 */
public final class ClampUtils {

    private ClampUtils() {
    }

    /** Sets the view's width to percent (0 to 100) of its parent's width. */
    public static void setPercentage(View view, float percent) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.matchConstraintPercentWidth = percent / 100f;
        view.setLayoutParams(params);
    }
}
