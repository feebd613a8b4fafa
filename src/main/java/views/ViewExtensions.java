package views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a view's content clear of the system bars: its bottom padding grows by the bottom inset of
 * the system bars each time insets are dispatched.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    public static void applyWindowInsets(View view) {
        final int bottomPadding = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(),
                    bottomPadding + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return insets;
        });
    }
}
