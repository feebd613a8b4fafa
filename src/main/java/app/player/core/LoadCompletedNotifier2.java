package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.w_2;
import upstream.LoadInfo;

/**
 * Captures one load-completed event so it can be posted to another thread and delivered later to
 * every listener in player.b.
 */
final class LoadCompletedNotifier2 implements Runnable {

    private final w_2 player;
    private final LoadInfo dataSpec;
    private final int trackIndex; // Same as trackId


    private final int trackType;

    private final int reason;
    private final Format2 format;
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
    public LoadCompletedNotifier2(w_2 player, LoadInfo dataSpec, int trackIndex,
                           int trackType, int reason, Format2 format,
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
        // Listeners are called in the iteration order of player.b, on whatever thread runs this.
        for (LoadEventListener listener : player.b) {
            listener.onLoadCompleted(dataSpec, trackIndex, trackType, reason, format, loadStartUs, loadEndUs, mediaStartUs, mediaEndUs, bytesLoaded, selectionReason, selectionData);
        }
    }
}
