package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;
import download.DownloadError;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Captures one load-error event, including its DownloadError, so it can be posted and delivered
 * later to every listener in player.bufferListeners.
 */
final class LoadErrorNotifier implements Runnable {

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

    private final DownloadError error;




    /**
     * Values, including error, are stored as given; nothing is checked for null.
     */
    public LoadErrorNotifier(PlayerEventDispatcher player, DataSpec dataSpec, int trackIndex,
                      int trackType, int reason, Format format,
                      long loadStartUs, long loadEndUs, long mediaStartUs, long mediaEndUs, long bytesLoaded, int selectionReason, int selectionData, DownloadError error) {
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
        this.error = error;
    }

    @Override
    public void run() {
        // Each listener gets the same error object, in the iteration order of player.bufferListeners.
        for (LoadEventListener listener : player.bufferListeners) {
            listener.onLoadError(dataSpec, trackIndex, trackType, reason, format, loadStartUs, loadEndUs, mediaStartUs, mediaEndUs, bytesLoaded, selectionReason, selectionData, error);
        }
    }
}
