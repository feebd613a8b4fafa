package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Captures one load-completed event so it can be posted to another thread and delivered later to
 * every listener in player.bufferListeners.
 */
final class LoadCompletedNotifier2 implements Runnable {

    private final PlayerEventDispatcher player;
    private final DataSpec dataSpec;
    private final int trackIndex; // Same as trackId


    private final int trackType;

    private final int reason;
    private final Format format;
    private final long loadStartUs; // Same as loadTaskId
    private final long loadEndUs; // Same as responseStartTimeMs

    private final long mediaStartUs;
    private final long mediaEndUs;
    private final long bytesLoaded;

    private final int selectionReason;
    private final int selectionData;


    /**
     * Arguments are stored unchanged; the caller decides which value goes into each slot.
     */
    public LoadCompletedNotifier2(PlayerEventDispatcher player, DataSpec dataSpec, int trackIndex,
                           int trackType, int reason, Format format,
                           long loadStartUs, long loadEndUs, long mediaStartUs, long mediaEndUs, long bytesLoaded, int selectionReason, int selectionData) {
        this.player = player;
        this.dataSpec = dataSpec;
        this.trackIndex = trackIndex;
        this.trackType = trackType;
        this.reason = reason;
        this.format = format;
        this.loadStartUs = loadStartUs;
        this.loadEndUs = loadEndUs;
        this.mediaStartUs = mediaStartUs;
        this.mediaEndUs = mediaEndUs;
        this.bytesLoaded = bytesLoaded;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
    }

    @Override
    public void run() {
        // Listeners are called in the iteration order of player.bufferListeners, on whatever thread runs this.
        for (LoadEventListener listener : player.bufferListeners) {
            listener.onLoadCompleted(dataSpec, trackIndex, trackType, reason, format, loadStartUs, loadEndUs, mediaStartUs, mediaEndUs, bytesLoaded, selectionReason, selectionData);
        }
    }
}
