package app.player.core;

import com.branovex.android.player.w_2;

/**
 * Delivers one bandwidth sample, captured at construction, to every listener in player.b when run.
 */
public class BandwidthSampleNotifier implements Runnable {

    private final w_2 player;
    private final int trackType;
    private final long elapsedMs;
    private final long bytes;

    public BandwidthSampleNotifier(w_2 player, int trackType, long elapsedMs, long bytes) {
        this.player = player;
        this.trackType = trackType;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        for (LoadEventListener listener : player.b) {
            listener.onBandwidthSample(trackType, elapsedMs, bytes);
        }
    }
}
