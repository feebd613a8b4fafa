package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.w_2;

/**
 * Carries one sample-dequeued event, fixed at construction, to every listener in player.i when
 * run.
 */
public class AudioFormatNotifier implements Runnable {

    private final w_2 player;
    private final Format2 format;
    private final int trackId;
    private final long trackGroupId;

    public AudioFormatNotifier(w_2 player, Format2 format, int trackId, long trackGroupId) {
        this.player = player;
        this.format = format;
        this.trackId = trackId;
        this.trackGroupId = trackGroupId;
    }

    @Override
    public void run() {
        for (TrackListener listener : player.i) {
            listener.onSampleDequeued(format, trackId, trackGroupId);
        }
    }
}
