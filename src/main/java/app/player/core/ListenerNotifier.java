/*
 * Runnable that captures a list and, when run, hands it to each entry of the dispatcher's
 * seekListeners through onTracksChanged.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;
import java.util.List;

public class ListenerNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final List listeners;

    public ListenerNotifier(PlayerEventDispatcher player, List listeners) {
        this.player = player;
        this.listeners = listeners;
    }

    public void run() {
        Iterator iterator = this.player.seekListeners.iterator();

        while (iterator.hasNext()) {
            // Every entry of seekListeners must be a TrackListListener, or the cast throws and the
            // remaining entries are skipped.
            TrackListListener listener = (TrackListListener) iterator.next();
            listener.onTracksChanged(this.listeners);
        }

    }
}
