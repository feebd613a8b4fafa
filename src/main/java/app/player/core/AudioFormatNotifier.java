/*
 * Holds one format and two identifiers and, when run, passes them to onSampleDequeued of each
 * TrackListener in player.drmListeners, in iteration order. MediaEventListener builds one on an
 * audio format change, passing the selection reason as trackId and the media start time as
 * trackGroupId.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Carries one sample-dequeued event, fixed at construction, to every listener in player.drmListeners when
 * run.
 */
public class AudioFormatNotifier implements Runnable {

    private final PlayerEventDispatcher player;
    private final Format format;
    private final int trackId;
    private final long trackGroupId;

    public AudioFormatNotifier(PlayerEventDispatcher player, Format format, int trackId, long trackGroupId) {
        this.player = player;
        this.format = format;
        this.trackId = trackId;
        this.trackGroupId = trackGroupId;
    }

    @Override
    public void run() {
        for (TrackListener listener : player.drmListeners) {
            listener.onSampleDequeued(format, trackId, trackGroupId);
        }
    }
}
