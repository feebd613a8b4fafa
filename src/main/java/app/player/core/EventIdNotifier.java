/*
 * Runnable that passes eventId to onDroppedCount() on each listener in the dispatcher's
 * adListeners, in list order.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

public class EventIdNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final int eventId;

    @Override // java.lang.Runnable
    public void run() {
        for (FormatListener playerEventListener : player.adListeners) {
            playerEventListener.onDroppedCount(eventId);
        }
    }

    public EventIdNotifier(PlayerEventDispatcher playerEventDispatcher, int eventId) {
        this.player = playerEventDispatcher;
        this.eventId = eventId;
    }

}
