package testing;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger on the screen: touches sent through the window that shows the view, at the view's place in it. */
public final class Finger {
    private Finger() {
    }

    /** A tap at the middle of the view. */
    public static void tap(View view) {
        swipe(view, 0);
    }

    /** A horizontal drag across the view's middle by dx pixels (0: a tap), in steps, then the finger lifts. */
    public static void swipe(View view, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; dx != 0 && step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
