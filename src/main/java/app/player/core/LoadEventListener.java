package app.player.core;

import app.player.events.Format2;
import download.DownloadError;
import upstream.LoadInfo;

/**
 * High level buffer listener
 */
public interface LoadEventListener {

    /**
     * Not called for loads failing with CancelledLoadException. Callers store loadStartUs in
     * loadTaskId and loadEndUs in responseStartTimeMs.
     */
    void onLoadError(LoadInfo loadInfo, int trackId, int trackType, int reason, Format2 format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData, DownloadError downloadError);
    void onLoadCompleted(LoadInfo loadInfo, int trackId, int trackType, int reason, Format2 format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData);
    /**
     * Receives the trackType mapped by TrackTypeMapper, not the media source's raw value.
     */
    void onBandwidthSample(int trackType, long ms, long bytes);

    void onLoadStarted(LoadInfo loadInfo, int trackId, int trackGroupId, int reason, Format2 format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData);

    void onUpstreamDiscarded(LoadInfo loadInfo, int trackId, int trackGroupId, int reason, Format2 format, long mediaChunkStartTimeUs, long mediaChunkEndTimeUs, int trackSelReason, int trackSelData);
}
