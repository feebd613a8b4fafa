package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Hands eventPayload to every listener in adListeners through onDecoderRelease, iterating over the
 * live list.
 */
public class EventPayloadNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final x4.d_2 eventPayload;

    @Override // java.lang.Runnable
    public void run() {
        for (PlayerEventListener playerEventListener : player.adListeners) {
            playerEventListener.onDecoderRelease(eventPayload);
        }
    }

    public EventPayloadNotifier(PlayerEventDispatcher playerEventDispatcher, x4.d_2 payload) {
        this.player = playerEventDispatcher;
        this.eventPayload = payload;
    }

}
