package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.w_2;
import player.manifest.Representation;

/**
 * Runnable that passes the format, index, time and representation to onSampleQueued on each
 * TrackListener in player.i. The values are fixed when the task is built.
 */
public class MetadataDispatch implements Runnable {

    public final w_2 player;
    public final Format2 trackInfo;
    public final int index;
    public final long timeMs;
    public final Representation metadata;

    @Override
    public void run() {

        for (final TrackListener drmTrackListener : player.i) {
            drmTrackListener.onSampleQueued(trackInfo, index, timeMs, metadata);
        }
    }

    public MetadataDispatch(w_2 player, Format2 trackInfo, int index, long timeMs, Representation metadata) {
        this.player = player;
        this.trackInfo = trackInfo;
        this.index = index;
        this.timeMs = timeMs;
        this.metadata = metadata;
    }
}
