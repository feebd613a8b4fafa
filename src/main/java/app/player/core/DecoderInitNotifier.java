package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Hands counters to every listener in adListeners through onDecoderInit, iterating over the live
 * list.
 */
public class DecoderInitNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final DecoderCounters counters;

    @Override
    public void run() {
        for (FormatListener listener : player.adListeners) {
            listener.onDecoderInit(counters);
        }
    }

    public DecoderInitNotifier(PlayerEventDispatcher player, DecoderCounters counters) {
        this.player = player;
        this.counters = counters;
    }
}
