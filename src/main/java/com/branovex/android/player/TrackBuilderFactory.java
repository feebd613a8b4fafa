package com.branovex.android.player;

import app.player.error.PlayerException;

import com.google.android.exoplayer2.Renderer;

import drm.license.MediaPeriodRequest;

/**
 * This interface describes factories which can create the renderers used by the {@link Player}.
 */
public interface TrackBuilderFactory {

    /**
     * Factory method which creates a new instance of a {@link TrackBuilder}.
     */
    TrackBuilder create();

    /**
     * Pairs a built renderer with an optional index; the default builders always leave the index
     * null.
     */
    final class TrackBuilderResult {

        public final Renderer mediaSource;
        public final Integer rendererIndex;

        public TrackBuilderResult(Renderer mediaSource, Integer rendererIndex) {
            this.mediaSource = mediaSource;
            this.rendererIndex = rendererIndex;
        }
    }

    /**
     * Describes a type of track to build.
     */
    enum TrackType {
        Video,
        Audio,
        Subtitle,
        DtsAudio,
        Other
    }

    interface TrackBuilder {

        /**
         * Creates the next set of tracks based on the already existing tracks/sessions.
         */
        TrackBuilderResult buildTracks(TrackType type, PlayerController player, MediaPeriodRequest periodRequest) throws PlayerException;

        /**
         * A null periodRequest is allowed: the default builder accepts only that case, and the DRM
         * builders reject it.
         */
        boolean supportsTrackType(TrackType type, MediaPeriodRequest periodRequest);

        /**
         * The default and Widevine builders answer true, the ClearKey builder false.
         */
        boolean isSharedSession();
    }

}
