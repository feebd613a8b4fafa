/*
 * Defines a task that holds one discard event's values, fixed when built, and delivers them to the
 * buffer listeners when run.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Runnable that passes the captured values to onUpstreamDiscarded on each listener in player.bufferListeners.
 * The argument order is the same as the constructor's.
 */
public class SeekDispatch implements Runnable {

    public final PlayerEventDispatcher player;
    public final DataSpec source;
    public final int dataType;
    public final int trackType;
    public final int trackSelectionReason;
    public final Format trackInfo;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;
    public final int retryCount;
    public final int loadIndex;

    @Override
    public void run() {
        // bufferListeners is read when run, so the recipients are those registered at that moment.
        for (final LoadEventListener loadEventListener : player.bufferListeners) {
            loadEventListener.onUpstreamDiscarded(source, dataType, trackType, trackSelectionReason, trackInfo, mediaStartTimeMs, mediaEndTimeMs, retryCount, loadIndex);
        }
    }

    /**
     * Unlike BufferDispatch, it takes no elapsed time, load duration or byte count; each argument
     * is stored unchanged.
     */
    public SeekDispatch(PlayerEventDispatcher player, DataSpec source, int dataType, int trackType, int trackSelectionReason, Format trackInfo, long mediaStartTimeMs, long mediaEndTimeMs, int retryCount, int loadIndex) {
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
