package app.player.core;

import app.analytics.AnalyticsRegistry;
import app.player.events.Format2;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.w_2;
import download.DownloadError;
import app.plugin.ErrorCodes;
import app.logging.Logger2;
import player.datasource.CancelledLoadException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import tracks.TrackTypeMapper;
import util.MimeUtils;

import java.io.IOException;

/**
 * Forwards media source events to the listeners registered at the player.
 */
final class MediaEventListener implements AnalyticsListener {

    /**
     * Every forwarded event reads the listener holder from playerController.f at call time.
     */
    private final PlayerController playerController;

    MediaEventListener(PlayerController playerController) {
        this.playerController = playerController;
    }

    /**
     * Not forwarded.
     */
    @Override
    public void onReadingStarted(int windowIndex, EventTime eventTime) {
    }

    @Override
    public void onBandwidthSample(int windowIndex, EventTime eventTime, MediaLoadData mediaLoadData) {
        w_2 listeners = playerController.f;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        // Nothing is allocated when b has no listeners.
        if (!listeners.b.isEmpty()) {
            BandwidthSampleNotifier notifier = new BandwidthSampleNotifier(listeners, trackType, mediaLoadData.loadStartUs, mediaLoadData.loadEndUs);
            // Notify directly when already on the listener thread
            if (listeners.m.getLooper().getThread() != Thread.currentThread()) {
                listeners.m.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    /**
     * Period lifecycle events are not forwarded.
     */
    @Override
    public void onMediaPeriodCreated(int windowIndex, EventTime eventTime) {
    }

    @Override
    public void onMediaPeriodReleased(int windowIndex, EventTime eventTime) {
    }

    @Override
    public void onLoadStarted(int windowIndex, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        w_2 listeners = playerController.f;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.b.isEmpty()) {
            LoadStartedNotifier notifier = new LoadStartedNotifier(listeners, loadEventInfo.dataSpec, mediaLoadData.trackIndex, trackType, mediaLoadData.reason, mediaLoadData.format, mediaLoadData.loadStartUs, mediaLoadData.loadEndUs, loadEventInfo.mediaEndUs, loadEventInfo.mediaStartUs, loadEventInfo.bytesLoaded, loadEventInfo.selectionReason, loadEventInfo.selectionData);
            // Same thread rule as bandwidth samples: inline on m's looper thread, otherwise
            // posted.
            if (listeners.m.getLooper().getThread() != Thread.currentThread()) {
                listeners.m.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        w_2 listeners = playerController.f;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.b.isEmpty()) {
            LoadCompletedNotifier2 notifier = new LoadCompletedNotifier2(listeners, loadEventInfo.dataSpec, mediaLoadData.trackIndex, trackType, mediaLoadData.reason, mediaLoadData.format, mediaLoadData.loadStartUs, mediaLoadData.loadEndUs, loadEventInfo.mediaEndUs, loadEventInfo.mediaStartUs, loadEventInfo.bytesLoaded, loadEventInfo.selectionReason, loadEventInfo.selectionData);
            // Inline on m's looper thread, otherwise posted.
            if (listeners.m.getLooper().getThread() != Thread.currentThread()) {
                listeners.m.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onFormatChanged(int windowIndex, EventTime eventTime, MediaLoadData mediaLoadData) {
        // Only track types 0, 1 and 2 are handled; any other type is ignored.
        switch (mediaLoadData.trackType) {
            // Video
            case 2:
                // Video formats go to Y unchanged.
                playerController.Y(mediaLoadData.format, mediaLoadData.reason, mediaLoadData.loadStartUs);
                    break;
            // Audio
            case 1: {
                Format2 format = mediaLoadData.format;
                int reason = mediaLoadData.reason;
                long loadStartUs = mediaLoadData.loadStartUs;
                // format must be non-null here; its fields are read before any check.
                Logger2.debug("PlayerController", "Audio format changed triggered: " + ErrorCodes.describe(reason) + ". New format:" + format.codecs + " " + format.language + " " + format.sampleRate + " " + format.bitrate);
                w_2 listeners = playerController.f;
                // The bitrate is recorded even when no track listener is registered.
                AnalyticsRegistry.set("CL-Playback-Audio-Bitrate", format.bitrate);
                if (!listeners.i.isEmpty()) {
                    // Always posted, even when already on m's looper thread.
                    listeners.m.post(new AudioFormatNotifier(listeners, format, reason, loadStartUs));
                }
                break;
            }
            // The format may carry the codecs of all tracks, only the video codecs are kept
            case 0:
                Format2 original = mediaLoadData.format;
                // A null format is ignored; nothing reaches Y.
                if (original != null) {
                    String codecs = original.codecs;
                    String videoCodecs;
                    if (codecs != null) {
                        // Splits on commas with surrounding whitespace and drops trailing
                        // whitespace: "a , b " gives ["a", "b"].
                        String[] parts = codecs.split("(\\s*,\\s*)|(\\s*$)");
                        StringBuilder builder = new StringBuilder();
                        for (String codec : parts) {
                            // Keeps codecs whose MIME type maps to track type 2, joined by commas
                            // without spaces.
                            if (MimeUtils.getTrackType(MimeUtils.getMimeType(codec)) == 2) {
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
                    // When codecs is null or none qualifies, the original is forwarded unchanged.
                    // A rebuilt format keeps id, bitrate, size, rate, init and DRM data, with -1
                    // and -1.0F for the rest.
                    playerController.Y(videoCodecs != null && !videoCodecs.isEmpty()
                            ? Format2.createVideoFormat(original.id, MimeUtils.getMimeType(videoCodecs), videoCodecs, original.bitrate, original.maxInputSize, original.width, original.height, original.frameRate, original.initializationData, -1, -1.0F, original.drmInitData)
                            : original, mediaLoadData.reason, mediaLoadData.loadStartUs);
                }
            break;
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        w_2 listeners = playerController.f;
        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        if (!listeners.b.isEmpty()) {
            UpstreamDiscardedNotifier notifier = new UpstreamDiscardedNotifier(listeners, loadEventInfo.dataSpec, mediaLoadData.trackIndex, trackType, mediaLoadData.reason, mediaLoadData.format, mediaLoadData.loadStartUs, mediaLoadData.loadEndUs, loadEventInfo.selectionReason, loadEventInfo.selectionData);
            if (listeners.m.getLooper().getThread() != Thread.currentThread()) {
                listeners.m.post(notifier);
            } else {
                notifier.run();
            }
        }
    }

    @Override
    public void onLoadError(int windowIndex, EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean canceled) {
        // Cancelled loads end here: no DownloadError is built and no listener is told.
        if (e instanceof CancelledLoadException) {
            return;
        }

        int trackType = TrackTypeMapper.toTrackType(mediaLoadData.trackType);
        w_2 listeners = playerController.f;
        // The error is built even when b has no listeners.
        DownloadError error = DownloadError.create(trackType, e);

        if (!listeners.b.isEmpty()) {
            LoadErrorNotifier notifier = new LoadErrorNotifier(listeners, loadEventInfo.dataSpec, mediaLoadData.trackIndex, trackType, mediaLoadData.reason, mediaLoadData.format, mediaLoadData.loadStartUs, mediaLoadData.loadEndUs, loadEventInfo.mediaEndUs, loadEventInfo.mediaStartUs, loadEventInfo.bytesLoaded, loadEventInfo.selectionReason, loadEventInfo.selectionData, error);
            if (listeners.m.getLooper().getThread() != Thread.currentThread()) {
                listeners.m.post(notifier);
            } else {
                notifier.run();
            }
        }
    }
}
