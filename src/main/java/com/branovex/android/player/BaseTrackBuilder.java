/*
 * Builds a media-codec renderer for a video or audio track. Subclasses decide which track type and
 * request pairs are supported and supply the DRM session manager. buildTracks checks support, asks
 * for the DRM session, then reads the context, codec selector, main handler, listeners and player
 * config from the controller to construct the renderer. It wraps the renderer in a
 * TrackBuilderResult. checkApiLevel lets subclasses reject platforms that are too old by throwing
 * a PlayerException.
 */
package com.branovex.android.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import com.branovex.android.player.TrackBuilderFactory.TrackBuilderResult;
import com.branovex.android.player.TrackBuilderFactory.TrackType;

import app.player.core.HdmiAudioDetector;
import app.player.core.PlayerListenerForwarder;
import app.player.core.RendererEventForwarder;
import app.player.core.VideoRenderer;

import drm.license.MediaPeriodRequest;

import app.player.error.PlayerException;

/**
 * An abstract base class for different {@link TrackBuilderFactory.TrackBuilder} implementations
 */
public abstract class BaseTrackBuilder implements TrackBuilderFactory.TrackBuilder {

    /**
     * A null result means this builder produces nothing, both for unsupported pairs and for any
     * type other than Video or Audio. createDrmSession still runs for a supported type that then
     * falls to the default branch.
     */
    @Override
    public TrackBuilderResult buildTracks(final TrackType trackType, final PlayerController controller, final MediaPeriodRequest request) throws PlayerException {
        // check if the combination is supported
        if (!supportsTrackType(trackType, request)) {
            return null;
        }

        // The session manager is created once, before the switch, so either renderer kind gets it.
        // A PlayerException thrown here leaves buildTracks before any renderer exists.
        DrmSessionManager drmSessionManager = createDrmSession(controller, request, trackType);

        MediaCodecRenderer renderer;
        switch (trackType) {
            case Video: {
                Context context = controller.appContext;
                MediaCodecSelector trackSelector = controller.getCodecPreferences();
                Handler eventHandler = controller.mainHandler;
                PlayerEventDispatcher eventListener = controller.listeners;
                RendererEventForwarder videoEventListener = new RendererEventForwarder(eventListener);
                PlayerConfig playerConfig = controller.getPlayerConfig();
                // Defaults to false when there is no player config.
                boolean pushBlackScreenOnDispose = playerConfig != null && playerConfig.pushBlackScreenOnDispose;
                // Defaults to true unless both the config and its buffer configuration exist. For
                // example, a null playerConfig or a null bufferConfiguration both give true, and
                // only an explicit false flag gives false.
                boolean videoStretchToAudio = playerConfig == null || playerConfig.bufferConfiguration == null || playerConfig.bufferConfiguration.videoFeedAlignedWithAudio;
                // A null request lets clear samples play without keys.
                renderer = new VideoRenderer(context, trackSelector, 5000L, drmSessionManager, request == null || request.playClearSamplesWithoutKeys, eventHandler, videoEventListener, 50, pushBlackScreenOnDispose);
                ((VideoRenderer) renderer).singleFeedAligned = videoStretchToAudio;
                break;
            }
            case Audio: {
                Context context = controller.appContext;
                MediaCodecSelector trackSelector = controller.getCodecPreferences();
                Handler eventHandler = controller.mainHandler;
                PlayerEventDispatcher eventListener = controller.listeners;
                PlayerListenerForwarder audioEventListener = new PlayerListenerForwarder(eventListener);
                PlayerConfig playerConfig = controller.getPlayerConfig();
                boolean audioStretchToVideo = playerConfig == null || playerConfig.bufferConfiguration == null || playerConfig.bufferConfiguration.audioFeedAlignedWithVideo;
                boolean playClearSamplesWithoutKeys = request == null || request.playClearSamplesWithoutKeys;

                // The detector is created lazily on the first audio build and then shared by every
                // later build. The context of that first build is the one it keeps.
                if (HdmiAudioDetector.instance == null) {
                    HdmiAudioDetector.instance = new HdmiAudioDetector(context);
                }
                // Audio capabilities are taken from the shared detector's state as it is at build
                // time.
                AudioCapabilities audioSink = HdmiAudioDetector.instance.state;

                // An empty array means no extra audio processors are added.
                AudioProcessor[] audioProcessors = new AudioProcessor[0];
                renderer = new MediaCodecAudioRenderer(context, trackSelector, eventHandler,
                        audioEventListener, audioSink, audioProcessors);
                // audioStretchToVideo: the fork's renderer feed-alignment switch; stock renderers have none
                break;
            }
            default:
                return null;
        }
        // No view id is passed, since these renderers draw through the renderer itself rather than
        // a component view.
        return new TrackBuilderResult(renderer, null);
    }

    /**
     * A method for testing a {@link TrackType} against a {@link MediaPeriodRequest}
     * @param trackType the {@link TrackType} which should be tested
     * @param request the {@link MediaPeriodRequest} which should be tested
     * @return <code>true</code> if the combination is supported; otherwise <code>false</code>
     */
    @Override
    public abstract boolean supportsTrackType(final TrackType trackType, final MediaPeriodRequest request);

    /**
     * Creates the DRM session manager used by the renderer of the given track type.
     */
    public abstract DrmSessionManager createDrmSession(PlayerController controller, MediaPeriodRequest request, TrackType trackType) throws PlayerException;

    /**
     * Throws only when the running SDK_INT is strictly below minimumApi; an equal level passes.
     * For example, minimumApi 18 on SDK 17 throws with "Expected Android API 18 but found 17".
     */
    public void checkApiLevel(int minimumApi) throws PlayerException {
        if (android.os.Build.VERSION.SDK_INT < minimumApi)
            throw new PlayerException(2, 12,
                    "Expected Android API " + minimumApi + " but found " + android.os.Build.VERSION.SDK_INT,
                    null);
    }
}
