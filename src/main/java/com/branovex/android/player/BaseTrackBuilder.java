package com.branovex.android.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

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
     * Returns null for unsupported combinations and for any track type other than Video or Audio.
     * createDrmSession still runs before that null when a subclass supports another type.
     */
    @Override
    public TrackBuilderResult buildTracks(final TrackType trackType, final PlayerController controller, final MediaPeriodRequest request) throws PlayerException {
        // check if the combination is supported
        if (!supportsTrackType(trackType, request)) {
            return null;
        }

        y4.d_2 drmSessionManager = createDrmSession(controller, request, trackType);

        k5.b_2 renderer;
        switch (trackType) {
            case Video: {
                Context context = controller.context;
                k5.c_2 trackSelector = controller.getTrackParams();
                Handler eventHandler = controller.mainHandler;
                PlayerListeners eventListener = controller.listeners;
                RendererEventForwarder videoEventListener = new RendererEventForwarder(eventListener);
                PlayerConfig playerConfig = controller.buildPlayerConfig();
                // Black-screen push defaults to false, while both feed alignment flags default to
                // true when the config or buffer configuration is missing.
                boolean pushBlackScreenOnDispose = playerConfig != null && playerConfig.pushBlackScreenOnDispose;
                boolean videoStretchToAudio = playerConfig == null || playerConfig.bufferConfiguration == null || playerConfig.bufferConfiguration.videoFeedAlignedWithAudio;
                // Without a request, clear samples are played without keys.
                renderer = new VideoRenderer(context, trackSelector, 5000L, drmSessionManager, request == null || request.playClearSamplesWithoutKeys, eventHandler, videoEventListener, 50, pushBlackScreenOnDispose);
                renderer.N = videoStretchToAudio;
                break;
            }
            case Audio: {
                Context context = controller.context;
                k5.c_2 trackSelector = controller.getTrackParams();
                Handler eventHandler = controller.mainHandler;
                PlayerListeners eventListener = controller.listeners;
                PlayerListenerForwarder audioEventListener = new PlayerListenerForwarder(eventListener);
                PlayerConfig playerConfig = controller.buildPlayerConfig();
                boolean audioStretchToVideo = playerConfig == null || playerConfig.bufferConfiguration == null || playerConfig.bufferConfiguration.audioFeedAlignedWithVideo;
                boolean playClearSamplesWithoutKeys = request == null || request.playClearSamplesWithoutKeys;

                // The detector is created once, from the first audio track's context, and reused
                // afterwards.
                if (HdmiAudioDetector.instance == null) {
                    HdmiAudioDetector.instance = new HdmiAudioDetector(context);
                }
                v4.d_2 audioSink = HdmiAudioDetector.instance.audioCapabilities;

                v4.f_2[] audioProcessors = new v4.f_2[0];
                renderer = new v4.t_2(context, trackSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler,
                        audioEventListener, audioSink, audioProcessors);
                renderer.N = audioStretchToVideo;
                break;
            }
            default:
                return null;
        }
        // The renderer result carries no view id.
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
    public abstract y4.d_2 createDrmSession(PlayerController controller, MediaPeriodRequest request, TrackType trackType) throws PlayerException;

    /**
     * Equal API levels pass. For example, minimum 18 on API 17 throws "Expected Android API 18 but
     * found 17".
     */
    public void checkApiLevel(int minimumApi) throws PlayerException {
        if (android.os.Build.VERSION.SDK_INT < minimumApi)
            throw new PlayerException(2, 12,
                    "Expected Android API " + minimumApi + " but found " + android.os.Build.VERSION.SDK_INT,
                    null);
    }
}
