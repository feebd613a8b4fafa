/*
 * Runnable that captures decoder counters and, when run, passes them to each analytics listener
 * through onDecoderEnabled.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import java.util.Iterator;

public class SessionNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final DecoderCounters counters;

    public SessionNotifier(PlayerEventDispatcher player, DecoderCounters counters) {
        this.player = player;
        this.counters = counters;
    }

    public void run() {
        // Every entry must be a PlaybackEventListener, or the cast throws and the remaining
        // listeners are skipped.
        Iterator listeners = this.player.analyticsListeners.iterator();
        while (listeners.hasNext()) {
            ((PlaybackEventListener) listeners.next()).onDecoderEnabled(this.counters);
        }
    }
}
