/*
 * Holds one sample and, when run, calls onBandwidthSample on each LoadEventListener in
 * player.bufferListeners in iteration order. MediaEventListener fills elapsedMs and bytes with the
 * media start and end times of the load data, then runs it inline or posts it to the dispatcher's
 * handler.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Delivers one bandwidth sample, captured at construction, to every listener in player.bufferListeners when run.
 */
public class BandwidthSampleNotifier implements Runnable {

    private final PlayerEventDispatcher player;
    private final int trackType;
    private final long elapsedMs;
    private final long bytes;

    public BandwidthSampleNotifier(PlayerEventDispatcher player, int trackType, long elapsedMs, long bytes) {
        this.player = player;
        this.trackType = trackType;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        for (LoadEventListener listener : player.bufferListeners) {
            listener.onBandwidthSample(trackType, elapsedMs, bytes);
        }
    }
}
