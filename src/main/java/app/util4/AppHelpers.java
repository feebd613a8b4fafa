package app.util4;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import ui.PositionListener;
import ui.ScrollPositionListener;

/**
 * Base of the static helper classes (SequenceFactory and its subclasses); it holds no state.
 */
public class AppHelpers {

    /**
     * Binds the snap helper to the list (a no-op when it is already bound to it) and adds a
     * listener that reports the snapped position; each call adds another listener.
     */
    public static void attachScrollListener(RecyclerView recyclerView, SnapHelper snapHelper,
            ScrollPositionListener.NotifyMode notifyMode, PositionListener positionListener) {
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ScrollPositionListener(snapHelper, positionListener, notifyMode));
    }
}
