package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import models.Representation;

/**
 * Runnable that passes the format, index, time and representation to onSampleQueued on each
 * TrackListener in player.drmListeners. The values are fixed when the task is built.
 */
public class MetadataDispatch implements Runnable {

    public final PlayerEventDispatcher player;
    public final Format trackInfo;
    public final int index;
    public final long timeMs;
    public final Representation metadata;

    @Override
    public void run() {

        for (final TrackListener drmTrackListener : player.drmListeners) {
            drmTrackListener.onSampleQueued(trackInfo, index, timeMs, metadata);
        }
    }

    public MetadataDispatch(PlayerEventDispatcher player, Format trackInfo, int index, long timeMs, Representation metadata) {
        this.player = player;
        this.trackInfo = trackInfo;
        this.index = index;
        this.timeMs = timeMs;
        this.metadata = metadata;
    }
}
