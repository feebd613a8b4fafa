package touch;

import android.view.View;

/**
 * Posted after a press is shown on a view: clears the view's pressed state when it runs. The
 * second constructor argument is the posting site's index and changes nothing here.
 */
public final class ResetPressedRunnable implements Runnable {
    public final View view;
    public final int index;

    public ResetPressedRunnable(View view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        view.setPressed(false);
    }
}
