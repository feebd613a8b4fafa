/*
 * Builds ExoPlayer SmoothStreaming media sources for stream type 2 and resolves the track builders
 * such a stream needs. createRenderer takes chunk and manifest data sources from the controller.
 * It adds separate retry policies per data type, the live delay and a MediaEventListener on the
 * controller's main handler. loadPeriods asks one PlayerModelBuilder for video, audio and subtitle
 * builders in that order. A missing builder for any of them fails the whole call.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackBuilderResult;
import com.branovex.android.player.TrackBuilderFactory.TrackType;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import app.player.core.MediaEventListener;
import drm.license.MediaPeriodRequest;
import player.datasource.DataTypeLoadErrorPolicy;
import app.player.error.PlayerException;

import java.util.ArrayList;
import java.util.List;

public class SmoothStreamingSourceFactory implements PlayerRendererFactory {
    @Override
    public MediaSource createRenderer(PlayerConfig configuration, PlayerController playerContext) {
        // Chunk loads use the controller's data source factory for argument 1, and manifest loads
        // use the one for argument 0.
        SsMediaSource.Factory factory = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(playerContext.createDataSourceFactory(1)::createDefaultDataSource),
                playerContext.createDataSourceFactory(0)::createDefaultDataSource);

        LoadErrorHandlingPolicy mediaLoadErrorPolicy = playerContext.getNetworkConfiguration().segmentsRetryConfiguration.toPolicy();
        LoadErrorHandlingPolicy manifestLoadErrorPolicy = playerContext.getNetworkConfiguration().manifestRetryConfiguration.toPolicy();
        // The stock factory takes one policy; it passes manifest loads to the manifest one.
        factory.setLoadErrorHandlingPolicy(new DataTypeLoadErrorPolicy(manifestLoadErrorPolicy, mediaLoadErrorPolicy));
        // The controller's live-edge latency becomes the delay behind the live edge for live
        // streams.
        long bufferSizeMs = playerContext.getLiveEdgeLatencyMs();
        factory.setLivePresentationDelayMs(bufferSizeMs);
        long positionToPlay = configuration.positionToPlay;
        if (positionToPlay != 0) {
            // The stock factory takes no start position: the controller seeks to it after prepare.
        }

        final MediaSource mediaSource = factory.createMediaSource(Uri.parse(configuration.contentUrl));
        // Media source events are delivered on the controller's main handler.
        mediaSource.addEventListener(playerContext.mainHandler, new MediaEventListener(playerContext));
        return mediaSource;
    }

    @Override
    public List<TrackBuilderResult> loadPeriods(PlayerController context, MediaPeriodRequest drmRequestData) throws PlayerException {
        // A single builder serves all three lookups, so the plugin builders are created once and
        // shared.
        PlayerModelBuilder modelBuilder = new PlayerModelBuilder();
        List<TrackBuilderResult> result = new ArrayList<>();
        // Results come back in the order video, audio, subtitle; the first PlayerException stops
        // the remaining lookups.
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Video));
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Audio));
        result.add(modelBuilder.buildRenderer(context, drmRequestData, TrackType.Subtitle));
        return result;
    }

    @Override
    public boolean isSupported(int streamType, MediaPeriodRequest drmRequestData) {
        // Only stream type 2 is claimed, and the DRM request plays no part in the decision.
        return streamType == 2;
    }
}
