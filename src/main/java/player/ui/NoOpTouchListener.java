/*
 * Shared touch listener that returns true for every event, so the view it is attached to never
 * runs its own touch handling.
 */
package player.ui;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener  implements View.OnTouchListener {

    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
