/*
 * Builds the media source and renderer list for content type 3. createRenderer wires a progressive
 * source to the controller's data source factory, the default extractors, the segment retry policy
 * and a fixed continue-loading check interval. It attaches a listener that forwards load errors to
 * the controller's listeners. loadPeriods asks PlayerModelBuilder for video, audio and subtitle
 * results, in that order, with no metadata renderer.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackType;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Assertions;

import player.datasource.DataSourceFactory;
import player.datasource.SourceFactory;

import drm.license.MediaPeriodRequest;

import app.player.error.PlayerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProgressiveMediaSourceProvider implements PlayerRendererFactory {

    /**
     * Only onLoadError does anything; every other callback is empty.
     */
    public class MediaSourceEventListener implements com.google.android.exoplayer2.source.MediaSourceEventListener {
        public final PlayerController controller;

        public MediaSourceEventListener(final PlayerController controller) {
            this.controller = controller;
        }

        @Override
        public void onLoadError(int windowIndex, MediaPeriodId periodId,
                      LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean canceled) {
            // Each load error becomes a PlayerException with codes 1 and 16 and the IOException's
            // message. The canceled flag is not checked, so canceled loads are reported too.
            controller.listeners.notifyError(new PlayerException(
                    1, 16, error.getMessage(), null, null
            ));
        }

        // Period created/released and reading started are no MediaSourceEventListener callbacks in stock 2.14.
        public void a(int windowIndex, MediaPeriodId periodId) {
        }

        @Override
        public void onLoadStarted(int windowIndex, MediaPeriodId periodId,
                      LoadEventInfo loadInfo, MediaLoadData loadData) {
        }

        public void c(int windowIndex, MediaPeriodId periodId) {
        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaPeriodId periodId,
                      MediaLoadData loadData) {
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, MediaPeriodId periodId,
                      MediaLoadData loadData) {
        }

        public void f(int windowIndex, MediaPeriodId periodId) {
        }

        @Override
        public void onLoadCompleted(int windowIndex, MediaPeriodId periodId,
                      LoadEventInfo loadInfo, MediaLoadData loadData) {
        }

        @Override
        public void onLoadCanceled(int windowIndex, MediaPeriodId periodId,
                      LoadEventInfo loadInfo, MediaLoadData loadData) {

        }
    }

    @Override
    public MediaSource createRenderer(PlayerConfig playerConfig, final PlayerController controller) {
        // Uses the controller's data source factory for index 1.
        final SourceFactory source = controller.createDataSourceFactory(1);

        final DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Assertions.checkState(true);
        // Load retries follow the segment retry configuration, not the manifest one.
        final LoadErrorHandlingPolicy loadErrorHandlingPolicy = controller.getNetworkConfiguration().segmentsRetryConfiguration.toPolicy();
        Assertions.checkState(true);
        final long hlsManifestUpdateOverride = playerConfig.positionToPlay;
        long startPosition = 0;
        if (hlsManifestUpdateOverride != 0) {
            Assertions.checkState(true);
            startPosition = hlsManifestUpdateOverride;
        }
        // 1048576 is 1024 × 1024.
        // The stock source takes no start position; the controller seeks to the config's position
        // after prepare.
        final MediaSource mediaSource = new ProgressiveMediaSource.Factory(source::createDefaultDataSource, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(Uri.parse(playerConfig.contentUrl));
        // Source events are delivered on the controller's main handler.
        mediaSource.addEventListener(controller.mainHandler, new MediaSourceEventListener(controller));
        return mediaSource;
    }

    @Override
    public List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(final PlayerController controller, final MediaPeriodRequest request) throws PlayerException {
        // On return the list holds exactly three entries, video then audio then subtitle, each as
        // buildRenderer returned it.
        PlayerModelBuilder playerModelBuilder = new PlayerModelBuilder();

        List<TrackBuilderFactory.TrackBuilderResult> rendererPipelinesByType = new ArrayList<>();

        TrackBuilderFactory.TrackBuilderResult video = (playerModelBuilder.buildRenderer(controller, request, TrackType.Video));
        rendererPipelinesByType.add(video);
        TrackBuilderFactory.TrackBuilderResult audio = (playerModelBuilder.buildRenderer(controller, request, TrackType.Audio));
        rendererPipelinesByType.add(audio);

        final TrackBuilderFactory.TrackBuilderResult subtitles = playerModelBuilder.buildRenderer(controller, request, TrackType.Subtitle);
        rendererPipelinesByType.add(subtitles);

        return rendererPipelinesByType;
    }

    @Override
    public boolean isSupported(final int contentType, final MediaPeriodRequest request) {
        // Only content type 3 is accepted, whatever the request.
        return contentType == 3;
    }
}
