/*
 * Defines a task that holds one load event's values, fixed at construction, and delivers them when
 * run, so the event can be posted to another thread's queue.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Runnable that passes the captured load values to onLoadStarted on each listener in player.bufferListeners.
 * Field order mirrors the constructor and the call.
 */
public class BufferDispatch implements Runnable {

    public final PlayerEventDispatcher player;
    public final DataSpec source;
    public final int dataType;
    public final int trackType;
    public final int trackSelectionReason;
    public final Format trackInfo;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;
    public final int retryCount;
    public final int loadIndex;

    @Override
    public void run() {

        // bufferListeners is read when run, so listeners added or removed after construction but
        // before run are taken into account.
        for (final LoadEventListener loadEventListener : player.bufferListeners) {
            loadEventListener.onLoadStarted(source, dataType, trackType, trackSelectionReason, trackInfo, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded, retryCount, loadIndex);
        }
    }

    /**
     * Stores each argument unchanged, with no checks; a null source or trackInfo reaches the
     * listeners as null.
     */
    public BufferDispatch(PlayerEventDispatcher player, DataSpec source, int dataType, int trackType, int trackSelectionReason, Format trackInfo, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int retryCount, int loadIndex) {
        this.player = player;
        this.source = source;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackInfo = trackInfo;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
        this.retryCount = retryCount;
        this.loadIndex = loadIndex;
    }
}
