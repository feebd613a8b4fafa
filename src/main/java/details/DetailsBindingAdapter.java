package details;

import android.view.View;

/**
 * Binding adapter of the details screens' play button.
 */
public final class DetailsBindingAdapter {

    private DetailsBindingAdapter() {
    }

    /** The play button is shown only when there is something to play. */
    public static void setPlayable(View view, boolean playable) {
        view.setVisibility(playable ? View.VISIBLE : View.GONE);
    }
}
