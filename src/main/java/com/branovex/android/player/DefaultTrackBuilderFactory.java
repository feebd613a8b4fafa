/*
 * Creates builders for calls without a MediaPeriodRequest: each DefaultTrackBuilder builds a
 * VideoRenderer or a TrackRenderer only in that case and leaves calls that carry a request to DRM
 * builders such as ClearKeyTrackBuilder. Both renderers take the player's context, codec
 * preferences, main handler and listeners, with alignment flags read from the player's buffer
 * configuration. supportsTrackType accepts exactly the cases buildTracks builds, and
 * isSharedSession reports true.
 */
package com.branovex.android.player;

import app.player.core.HdmiAudioDetector;
import app.player.core.PlayerListenerForwarder;
import app.player.core.RendererEventForwarder;
import app.player.core.VideoRenderer;
import drm.license.TrackRenderer;
import drm.license.MediaPeriodRequest;

/**
 * The default track builder factory which implements building
 * exoplayer based video and audio renderers.
 *
 */
public class DefaultTrackBuilderFactory implements TrackBuilderFactory {
    @Override
    public TrackBuilder create() {
        return new DefaultTrackBuilder();
    }

    /**
     * A non-static inner class, so each builder keeps a reference to the factory that created it.
     */
    public class DefaultTrackBuilder implements TrackBuilder {

        @Override
        public TrackBuilderResult buildTracks(TrackType type, PlayerController player, MediaPeriodRequest periodRequest) {

            // Only audio and video tracks without a period request are built here
            if ((type != TrackType.Audio && type != TrackType.Video) || periodRequest != null) {
                return null;
            }

            switch (type) {
                case Video: {
                    PlayerConfig playerConfig = player.getPlayerConfig();
                    // With no config the black-screen push stays off and alignment stays required;
                    // a config without bufferConfiguration still supplies the black-screen flag
                    // but keeps alignment required.
                    boolean pushBlackScreenOnDispose = false;
                    boolean continuityRequired = true;
                    if (playerConfig != null) {
                        pushBlackScreenOnDispose = playerConfig.pushBlackScreenOnDispose;
                        if (playerConfig.bufferConfiguration != null) {
                            continuityRequired = playerConfig.bufferConfiguration.videoFeedAlignedWithAudio;
                        }
                    }
                    VideoRenderer video = new VideoRenderer(player.appContext,
                                                            player.getCodecPreferences(),
                                                            5000L,
                                                            null,
                                                            true,
                                                            player.mainHandler,
                                                            new RendererEventForwarder(player.listeners),
                                                            50,
                                                            pushBlackScreenOnDispose);
                    video.singleFeedAligned = continuityRequired;
                    return new TrackBuilderResult(video, null);
                }
                case Audio: {
                    PlayerConfig playerConfig = player.getPlayerConfig();
                    boolean continuityRequired = true;
                    if (playerConfig != null && playerConfig.bufferConfiguration != null) {
                        // Audio reads the opposite flag, audioFeedAlignedWithVideo, and falls back
                        // to true the same way video does.
                        continuityRequired = playerConfig.bufferConfiguration.audioFeedAlignedWithVideo;
                    }
                    // Created lazily on the first audio build and kept in a static field, so every
                    // later audio renderer, from any player, reads the same detector's state.
                    if (HdmiAudioDetector.instance == null) {
                        HdmiAudioDetector.instance = new HdmiAudioDetector(player.appContext);
                    }
                    // Audio events go through a PlayerListenerForwarder, while video uses a
                    // RendererEventForwarder, both over player.listeners.
                    TrackRenderer audio = new TrackRenderer(player.appContext,
                                                            player.getCodecPreferences(),
                                                            null,
                                                            true,
                                                            player.mainHandler,
                                                            new PlayerListenerForwarder(player.listeners),
                                                            HdmiAudioDetector.instance.state);
                    audio.singleFeedAligned = continuityRequired;
                    return new TrackBuilderResult(audio, null);
                }
                default:
                    return null;
            }

        }

        @Override
        public boolean supportsTrackType(TrackType type, MediaPeriodRequest periodRequest) {
            if (type != TrackType.Audio && type != TrackType.Video) {
                // Does not support Subtitles
                return false;
            }
            // Mirrors buildTracks: only audio or video with a null period request.
            if (periodRequest == null) {
                return true;
            }

            return false;
        }

        @Override
        public boolean isSharedSession() {
            return true;
        }
    }
}
