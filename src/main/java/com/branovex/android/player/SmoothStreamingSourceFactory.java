package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackBuilderResult;
import com.branovex.android.player.TrackBuilderFactory.TrackType;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import app.player.core.MediaEventListener;
import drm.license.MediaPeriodRequest;
import app.player.error.PlayerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds Smooth Streaming sources, and builds video, audio and subtitle tracks through
 * PlayerModelBuilder.
 */
public class SmoothStreamingSourceFactory implements PlayerRendererFactory {
    @Override
    public r5.n_2 createRenderer(PlayerConfig configuration, PlayerController playerContext) {
        SsMediaSource.Factory factory = new SsMediaSource.Factory(
                new com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3(playerContext.createRequestContext(1)),
                playerContext.createRequestContext(0));

        j6.x_2 mediaLoadErrorPolicy = playerContext.getRequestConfig().mediaLoadErrorPolicy.create();
        k6.a_2.d(!factory.k);
        factory.h = mediaLoadErrorPolicy;
        j6.x_2 manifestLoadErrorPolicy = playerContext.getRequestConfig().manifestLoadErrorPolicy.create();
        k6.a_2.d(!factory.k);
        factory.g = manifestLoadErrorPolicy;
        long bufferSizeMs = playerContext.getBufferSizeMs();
        k6.a_2.d(!factory.k);
        factory.i = bufferSizeMs;
        long positionToPlay = configuration.positionToPlay;
        // A position of 0 leaves the factory's default start position in place.
        if (positionToPlay != 0) {
            k6.a_2.d(!factory.k);
            factory.j = positionToPlay;
        }

        final r5.a_2 mediaSource = factory.a(Uri.parse(configuration.contentUrl));
        // Source events are delivered on the controller's main handler.
        mediaSource.h(playerContext.mainHandler, new MediaEventListener(playerContext));
        return mediaSource;
    }

    @Override
    public List<TrackBuilderResult> loadPeriods(PlayerController context, MediaPeriodRequest drmRequestData) throws PlayerException {
        PlayerModelBuilder modelBuilder = new PlayerModelBuilder();
        List<TrackBuilderResult> result = new ArrayList<>();
        // One builder instance serves all three types, so its builders are created once. Any type
        // without a builder throws and aborts the whole list.
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Video));
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Audio));
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Subtitle));
        return result;
    }

    @Override
    public boolean isSupported(int streamType, MediaPeriodRequest drmRequestData) {
        // Only stream type 2 is claimed; the DRM request is not consulted.
        return streamType == 2;
    }
}
