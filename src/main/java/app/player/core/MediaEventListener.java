/*
 * Translates media source callbacks into player events: load start, completion, error, discard and
 * bandwidth callbacks become notifier objects delivered to
 * playerController.listeners.bufferListeners, while downstream format changes go to
 * playerController or the audio listeners. A notifier is built only when there is a buffer
 * listener, and it runs inline when the caller is already on the dispatcher handler's thread and
 * is posted otherwise, so buffer listeners are called only on that thread.
 */
package app.player.core;

import app.analytics.AnalyticsRegistry;
import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerEventDispatcher;
import download.DownloadError;
import app.plugin.ErrorCodes;
import app.logging.Logger2;
import player.datasource.CancelledLoadException;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import tracks.TrackTypeMapper;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import java.io.IOException;

/**
 * Forwards media source events to the listeners registered at the player.
 */
public final class MediaEventListener implements MediaSourceEventListener {

    private final PlayerController playerController;

    public MediaEventListener(PlayerController playerController) {
        this.playerController = playerController;
    }

    /**
     * Reading start and period creation and release are ignored.
     */
    public void onReadingStarted(int windowIndex, EventTime eventTime) {
    }

    /**
     * Here mediaStartTimeMs and mediaEndTimeMs are passed as the elapsed time and byte count of
     * the sample, after the track type is mapped to the player's own numbering.
     */
    public void onBandwidthSample(int windowIndex, EventTime eventTime, MediaLoadData mediaLoadData) {
        PlayerEventDispatcher listeners = playerController.listeners;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        // With no buffer listeners nothing is allocated or posted, and the event is dropped.
        if (!listeners.bufferListeners.isEmpty()) {
            BandwidthSampleNotifier notifier = new BandwidthSampleNotifier(listeners, trackType, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs);
            // Notify directly when already on the listener thread
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                listeners.handler.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    public void onMediaPeriodCreated(int windowIndex, EventTime eventTime) {
    }

    public void onMediaPeriodReleased(int windowIndex, EventTime eventTime) {
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        PlayerEventDispatcher listeners = playerController.listeners;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.bufferListeners.isEmpty()) {
            // BufferDispatch gets the same arguments in the same order as the completion notifier
            // below, so load start and load completion reach listeners with matching fields.
            BufferDispatch notifier = new BufferDispatch(listeners, loadEventInfo.dataSpec, mediaLoadData.dataType, trackType, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.bytesLoaded, 0, 0);
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                listeners.handler.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        PlayerEventDispatcher listeners = playerController.listeners;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.bufferListeners.isEmpty()) {
            // Arguments fill the notifier by position: dataType goes to trackIndex, selection
            // reason to reason, media start and end times to loadStartUs and loadEndUs, elapsed
            // realtime and load duration to mediaStartUs and mediaEndUs, and both selection values
            // are 0.
            LoadCompletedNotifier2 notifier = new LoadCompletedNotifier2(listeners, loadEventInfo.dataSpec, mediaLoadData.dataType, trackType, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.bytesLoaded, 0, 0);
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                listeners.handler.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // The switch uses the unmapped library track type, unlike the load callbacks: 2 is video,
        // 1 audio and 0 the default type; any other type is ignored.
        switch (mediaLoadData.trackType) {
            // Video
            case 2:
                playerController.onVideoFormatChanged(mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs);
                    break;
            // Audio
            case 1: {
                Format format = mediaLoadData.trackFormat;
                int reason = mediaLoadData.trackSelectionReason;
                long loadStartUs = mediaLoadData.mediaStartTimeMs;
                // Logging reads codecs, language, sample rate and bitrate from the format, so a
                // null format throws here before any listener is told.
                Logger2.debug("PlayerController", "Audio format changed triggered: " + ErrorCodes.getName(reason) + ". New format:" + format.codecs + " " + format.language + " " + format.sampleRate + " " + format.bitrate);
                PlayerEventDispatcher listeners = playerController.listeners;
                // The audio bitrate is stored as a decimal string, for example 128000 becomes
                // "128000".
                AnalyticsRegistry.setValue("CL-Playback-Audio-Bitrate", String.valueOf(format.bitrate));
                // Audio changes are always posted, even from the handler's own thread, and reach
                // drmListeners rather than the buffer listeners, with the selection reason and
                // media start time in the notifier's identifier slots.
                if (!listeners.drmListeners.isEmpty()) {
                    listeners.handler.post(new AudioFormatNotifier(listeners, format, reason, loadStartUs));
                }
                break;
            }
            // The format may carry the codecs of all tracks, only the video codecs are kept
            case 0:
                Format original = mediaLoadData.trackFormat;
                if (original != null) {
                    String codecs = original.codecs;
                    String videoCodecs;
                    if (codecs != null) {
                        // The pattern splits on commas with surrounding spaces and on trailing
                        // spaces, so "avc1.64001f , mp4a.40.2 " gives avc1.64001f and mp4a.40.2;
                        // only codecs whose MIME type maps to track type 2, video, are kept and
                        // joined with commas, here avc1.64001f.
                        String[] parts = codecs.split("(\\s*,\\s*)|(\\s*$)");
                        StringBuilder builder = new StringBuilder();
                        for (String codec : parts) {
                            if (MimeTypes.getTrackType(MimeTypes.getMediaMimeType(codec)) == 2) {
                                if (builder.length() > 0) {
                                    builder.append(",");
                                }
                                builder.append(codec);
                            }
                        }
                        videoCodecs = builder.toString();
                    } else {
                        videoCodecs = null;
                    }
                    // When at least one video codec survives, a new video format is built from the
                    // original's id, bitrate, size, frame rate, init data and DRM data with -1 for
                    // rotation and pixel ratio; otherwise the original format is passed on
                    // unchanged.
                    playerController.onVideoFormatChanged(videoCodecs != null && !videoCodecs.isEmpty()
                            ? Format.createVideoSampleFormat(original.id, MimeTypes.getMediaMimeType(videoCodecs), videoCodecs, original.bitrate, original.maxInputSize, original.width, original.height, original.frameRate, original.initializationData, -1, -1.0F, original.drmInitData)
                            : original, mediaLoadData.trackSelectionReason, mediaLoadData.mediaStartTimeMs);
                }
            break;
        }
    }

    /**
     * Discards carry no DataSpec or load info, so the notifier gets a null spec and the same media
     * fields as the load callbacks.
     */
    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        PlayerEventDispatcher listeners = playerController.listeners;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.bufferListeners.isEmpty()) {
            SeekDispatch notifier = new SeekDispatch(listeners, null, mediaLoadData.dataType, trackType, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, 0, 0);
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                listeners.handler.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean canceled) {
        // Cancelled loads are dropped before any mapping, so listeners see only other failures.
        if (e instanceof CancelledLoadException) {
            return;
        }

        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        PlayerEventDispatcher listeners = playerController.listeners;
        // The DownloadError is built from the mapped track type and the exception, and the same
        // instance is handed to every listener.
        DownloadError error = DownloadError.create(trackType, e);

        if (!listeners.bufferListeners.isEmpty()) {
            LoadErrorNotifier notifier = new LoadErrorNotifier(listeners, loadEventInfo.dataSpec, mediaLoadData.dataType, trackType, mediaLoadData.trackSelectionReason, mediaLoadData.trackFormat, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, loadEventInfo.elapsedRealtimeMs, loadEventInfo.loadDurationMs, loadEventInfo.bytesLoaded, 0, 0, error);
            if (listeners.handler.getLooper().getThread() != Thread.currentThread()) {
                listeners.handler.post(notifier);
            } else {
                notifier.run();
            }
        }
    }
}
