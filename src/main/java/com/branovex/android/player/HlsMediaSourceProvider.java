package com.branovex.android.player;

import com.google.android.exoplayer2.C;
import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackType;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import app.player.core.MediaEventListener;
import app.player.core.WeakTrackListener;

import player.datasource.DataSourceFactory;
import player.datasource.DataTypeLoadErrorPolicy;
import player.datasource.SourceFactory;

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
    public static class StreamDataSourceFactory implements HlsDataSourceFactory {

        public final SourceFactory firstSourceFactory;
        public final SourceFactory secondSourceFactory;

        public StreamDataSourceFactory(final SourceFactory firstSourceFactory, final SourceFactory secondSourceFactory) {
            this.firstSourceFactory = firstSourceFactory;
            this.secondSourceFactory = secondSourceFactory;
        }

        @Override
        public DataSource createDataSource(final int dataType) {
            // Data type 4 uses the first factory; every other value, for example 0 or 3, uses the
            // second.
            final SourceFactory sourceFactory = dataType == 4 ? firstSourceFactory : secondSourceFactory;
            return sourceFactory.createDefaultDataSource();
        }

    }


    @Override
    public MediaSource createRenderer(PlayerConfig playerConfig, final PlayerController controller) {
        // Request context 0 serves data type 4, and request context 1 serves all other data types.
        final HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new StreamDataSourceFactory(controller.createDataSourceFactory(0),
                controller.createDataSourceFactory(1)));
        final HlsExtractorFactory extractorFactory = HlsExtractorFactory.DEFAULT;
        factory.setExtractorFactory(extractorFactory);
        final LoadErrorHandlingPolicy manifestPolicy = controller.getNetworkConfiguration().manifestRetryConfiguration.toPolicy();
        final LoadErrorHandlingPolicy segmentPolicy = controller.getNetworkConfiguration().segmentsRetryConfiguration.toPolicy();
        // The stock factory takes one policy; it passes playlist loads to the manifest one.
        factory.setLoadErrorHandlingPolicy(new DataTypeLoadErrorPolicy(manifestPolicy, segmentPolicy));
        final int tailSegmentIndex = controller.liveConfiguration.hlsLiveTailSegmentIndex;
        // Unlike the latency below, the tail index and playlist update settings are applied even
        // when live is not configured.
        // The fork's tail segment index and playlist update settings have no stock factory switch.
        final long liveEdgeLatencyMs = controller.hasLiveEdgeLatency() ? controller.liveConfiguration.liveEdgeLatencyMs : C.TIME_UNSET;
        final float targetDurationCoefficient = controller.liveConfiguration.hlsPlaylistUpdateTargetDurationCoefficient;
        final boolean forceTargetDuration = controller.liveConfiguration.hlsForcePlaylistUpdateTargetDuration;
        final long hlsManifestUpdateOverride = playerConfig.positionToPlay;
        // A start position of 0 leaves factory.l at the factory's own value.
        if (hlsManifestUpdateOverride != 0) {
            // The stock factory takes no start position: the controller seeks to it after prepare.
        }

        // Every setting must already be on the factory, since the source is built from it here.
        // The live edge latency goes with the media item, as the stock live target offset.
        final MediaSource mediaSource = factory.createMediaSource(new MediaItem.Builder().setUri(Uri.parse(playerConfig.contentUrl))
                .setLiveTargetOffsetMs(liveEdgeLatencyMs).build());
        mediaSource.addEventListener(controller.mainHandler, new MediaEventListener(controller));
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
        final MetadataRenderer source = new MetadataRenderer(new WeakTrackListener(controller), controller.mainHandler.getLooper());
        rendererPipelinesByType.add(new TrackBuilderFactory.TrackBuilderResult(source, null));

        return rendererPipelinesByType;
    }

    @Override
    public boolean isSupported(final int contentType, final MediaPeriodRequest request) {
        return contentType == 1;
    }
}
