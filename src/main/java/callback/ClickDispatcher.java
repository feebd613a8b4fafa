package callback;

import android.view.View;

/**
 * The click listener that a binding class sets on its views: each click is passed on to the
 * binding with the source id the listener was made with.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public interface Listener {
        void onClick(int sourceId, View view);
    }

    /** The same callback under the name some binding classes implement. */
    public interface ClickListener extends Listener {
    }

    final Listener listener;
    final int sourceId;

    public ClickDispatcher(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(this.sourceId, view);
    }
}
