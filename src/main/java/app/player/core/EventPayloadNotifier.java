/*
 * Runnable that hands the same DecoderCounters object to onDecoderRelease() on each listener in
 * the dispatcher's adListeners, in list order.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public class EventPayloadNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final DecoderCounters eventPayload;

    @Override // java.lang.Runnable
    public void run() {
        for (FormatListener playerEventListener : player.adListeners) {
            playerEventListener.onDecoderRelease(eventPayload);
        }
    }

    public EventPayloadNotifier(PlayerEventDispatcher playerEventDispatcher, DecoderCounters payload) {
        this.player = playerEventDispatcher;
        this.eventPayload = payload;
    }

}
