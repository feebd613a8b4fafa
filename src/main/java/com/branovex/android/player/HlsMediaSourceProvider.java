package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackType;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import app.player.core.MediaEventListener;
import app.player.core.WeakTrackListener;

import player.datasource.DataSourceFactory;

import drm.license.MediaPeriodRequest;

import app.player.error.PlayerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer factory for content type 1 only.
 */
public final class HlsMediaSourceProvider implements PlayerRendererFactory {

    /**
     * Combines two request context factories: the first one is used for data type 4,
     * the second one for all other data types.
     */
    public static class StreamDataSourceFactory implements w5.d_2 {

        public final DataSourceFactory firstSourceFactory;
        public final DataSourceFactory secondSourceFactory;

        public StreamDataSourceFactory(final DataSourceFactory firstSourceFactory, final DataSourceFactory secondSourceFactory) {
            this.firstSourceFactory = firstSourceFactory;
            this.secondSourceFactory = secondSourceFactory;
        }

        @Override
        public j6.g_2 a(final int dataType) {
            // Data type 4 uses the first factory; every other value, for example 0 or 3, uses the
            // second.
            final DataSourceFactory sourceFactory = dataType == 4 ? firstSourceFactory : secondSourceFactory;
            return sourceFactory.createDataSource();
        }

    }


    @Override
    public r5.n_2 createRenderer(PlayerConfig playerConfig, final PlayerController controller) {
        // Request context 0 serves data type 4, and request context 1 serves all other data types.
        final HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new StreamDataSourceFactory(controller.createRequestContext(0),
                controller.createRequestContext(1)));
        final com.google.android.exoplayer2.source.hls.c_2 extractorFactory = com.google.android.exoplayer2.source.hls.c_2.a;
        k6.a_2.d(!factory.n);
        factory.b = extractorFactory;
        final j6.x_2 manifestPolicy = controller.getRequestConfig().manifestRetries.createLoadErrorPolicy();
        k6.a_2.d(!factory.n);
        factory.j = manifestPolicy;
        final j6.x_2 segmentPolicy = controller.getRequestConfig().segmentRetries.createLoadErrorPolicy();
        k6.a_2.d(!factory.n);
        factory.k = segmentPolicy;
        final int tailSegmentIndex = controller.liveConfig.hlsLiveTailSegmentIndex;
        k6.a_2.d(!factory.n);
        // Unlike the latency below, the tail index and playlist update settings are applied even
        // when live is not configured.
        factory.g = tailSegmentIndex;
        // -9223372036854775807L marks an unset time
        final long liveEdgeLatencyMs = controller.isLiveConfigured() ? controller.liveConfig.liveEdgeLatencyMs : -9223372036854775807L;
        k6.a_2.d(!factory.n);
        factory.o = liveEdgeLatencyMs;
        final float targetDurationCoefficient = controller.liveConfig.hlsPlaylistUpdateTargetDurationCoefficient;
        final boolean forceTargetDuration = controller.liveConfig.hlsForcePlaylistUpdateTargetDuration;
        k6.a_2.d(!factory.n);
        factory.h = targetDurationCoefficient;
        factory.i = forceTargetDuration;
        final long hlsManifestUpdateOverride = playerConfig.startPosition;
        // A start position of 0 leaves factory.l at the factory's own value.
        if (hlsManifestUpdateOverride != 0) {
            k6.a_2.d(!factory.n);
            factory.l = hlsManifestUpdateOverride;
        }

        // Every setting must already be on the factory, since the source is built from it here.
        final r5.a_2 mediaSource = factory.a(Uri.parse(playerConfig.contentUrl));
        mediaSource.h(controller.mainHandler, new MediaEventListener(controller));
        return mediaSource;
    }

    @Override
    public List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(final PlayerController controller, final MediaPeriodRequest request) throws PlayerException {
        PlayerModelBuilder playerModelBuilder = new PlayerModelBuilder();

        List<TrackBuilderFactory.TrackBuilderResult> rendererPipelinesByType = new ArrayList<>();

        TrackBuilderFactory.TrackBuilderResult video = (playerModelBuilder.buildRenderer(controller, request, TrackType.Video));
        rendererPipelinesByType.add(video);
        TrackBuilderFactory.TrackBuilderResult audio = (playerModelBuilder.buildRenderer(controller, request, TrackType.Audio));
        rendererPipelinesByType.add(audio);

        final TrackBuilderFactory.TrackBuilderResult subtitles = playerModelBuilder.buildRenderer(controller, request, TrackType.Subtitle);
        rendererPipelinesByType.add(subtitles);

        // Unlike the progressive provider, HLS adds a fourth entry without a view id, built on the
        // main handler's looper.
        final l5.g_2 source = new l5.g_2(new WeakTrackListener(controller), controller.mainHandler.getLooper());
        rendererPipelinesByType.add(new TrackBuilderFactory.TrackBuilderResult(source, null));

        return rendererPipelinesByType;
    }

    @Override
    public boolean isSupported(final int contentType, final MediaPeriodRequest request) {
        return contentType == 1;
    }
}
