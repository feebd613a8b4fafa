package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.w_2;
import player.source.SourceInfo;

/**
 * Runnable that passes the captured values to onUpstreamDiscarded on each listener in player.b.
 * The argument order is the same as the constructor's.
 */
public class SeekDispatch implements Runnable {

    public final w_2 player;
    public final SourceInfo source;
    public final int dataType;
    public final int trackType;
    public final int trackSelectionReason;
    public final Format2 trackInfo;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;
    public final int retryCount;
    public final int loadIndex;

    /**
     * Unlike BufferDispatch, this carries no elapsed time, load duration or byte count.
     */
    @Override
    public void run() {
        for (final LoadEventListener loadEventListener : player.b) {
            loadEventListener.onUpstreamDiscarded(source, dataType, trackType, trackSelectionReason, trackInfo, mediaStartTimeMs, mediaEndTimeMs, retryCount, loadIndex);
        }
    }

    public SeekDispatch(w_2 player, SourceInfo source, int dataType, int trackType, int trackSelectionReason, Format2 trackInfo, long mediaStartTimeMs, long mediaEndTimeMs, int retryCount, int loadIndex) {
        this.player = player;
        this.source = source;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackInfo = trackInfo;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.retryCount = retryCount;
        this.loadIndex = loadIndex;
    }
}
