/*
 * Runnable that captures decoder counters so the decoder-disabled event can be delivered later.
 * When it runs, it passes the counters to each analytics listener.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import java.util.Iterator;

public class ErrorNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final DecoderCounters counters;

    public ErrorNotifier(PlayerEventDispatcher player, DecoderCounters counters) {
        this.player = player;
        this.counters = counters;
    }

    public void run() {
        // Every entry must be a PlaybackEventListener; otherwise the cast throws
        // ClassCastException and the remaining listeners are skipped.
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            listener.onDecoderDisabled(this.counters);
        }

    }
}
