/*
 * Receives load, bandwidth and discard events after MediaEventListener translates the media source
 * callbacks; each method gets flattened values rather than the library's event objects.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

import download.DownloadError;

/**
 * High level buffer listener
 */
public interface LoadEventListener {

    /**
     * For errors and completions MediaEventListener fills these slots by position: loadTaskId and
     * responseStartTimeMs receive the media start and end times, startTimeUs and endTimeUs receive
     * elapsed realtime and load duration, and both selection values are 0.
     */
    void onLoadError(DataSpec loadInfo, int trackId, int trackType, int reason, Format format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData, DownloadError downloadError);
    void onLoadCompleted(DataSpec loadInfo, int trackId, int trackType, int reason, Format format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData);
    void onBandwidthSample(int trackType, long ms, long bytes);

    void onLoadStarted(DataSpec loadInfo, int trackId, int trackGroupId, int reason, Format format, long loadTaskId, long responseStartTimeMs, long startTimeUs, long endTimeUs, long bytesLoaded, int trackSelReason, int trackSelData);

    void onUpstreamDiscarded(DataSpec loadInfo, int trackId, int trackGroupId, int reason, Format format, long mediaChunkStartTimeUs, long mediaChunkEndTimeUs, int trackSelReason, int trackSelData);
}
