package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.player.TrackBuilderFactory.TrackType;

import player.datasource.DataSourceFactory;

import drm.license.MediaPeriodRequest;

import app.player.error.PlayerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer factory for content type 3 only.
 */
public final class ProgressiveMediaSourceProvider implements PlayerRendererFactory {

    public class MediaSourceEventListener implements r5.s_2 {
        public final PlayerController controller;

        public MediaSourceEventListener(final PlayerController controller) {
            this.controller = controller;
        }

        /**
         * Only load errors are reported, as PlayerException carrying the IOException message. All
         * other callbacks are ignored.
         */
        @Override
        public void g(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.b_2 loadInfo, r5.s_2.c_2 loadData, IOException error, boolean canceled) {
            controller.listeners.notifyError(new PlayerException(
                    1, 16, error.getMessage(), null, null
            ));
        }

        @Override
        public void a(int windowIndex, r5.n_2.a_2 periodId) {
        }

        @Override
        public void b(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.b_2 loadInfo, r5.s_2.c_2 loadData) {
        }

        @Override
        public void c(int windowIndex, r5.n_2.a_2 periodId) {
        }

        @Override
        public void d(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.c_2 loadData) {
        }

        @Override
        public void e(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.c_2 loadData) {
        }

        @Override
        public void f(int windowIndex, r5.n_2.a_2 periodId) {
        }

        @Override
        public void h(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.b_2 loadInfo, r5.s_2.c_2 loadData) {
        }

        @Override
        public void i(int windowIndex, r5.n_2.a_2 periodId,
                      r5.s_2.b_2 loadInfo, r5.s_2.c_2 loadData) {

        }
    }

    @Override
    public r5.n_2 createRenderer(PlayerConfig playerConfig, final PlayerController controller) {
        final DataSourceFactory source = controller.createRequestContext(1);

        final z4.f_2 extractorsFactory = new z4.f_2();
        k6.a_2.d(true);
        final j6.x_2 loadErrorHandlingPolicy = controller.getRequestConfig().segmentRetries.createLoadErrorPolicy();
        k6.a_2.d(true);
        // 0 means unset and keeps startPosition at 0. Any other value, including a negative one,
        // is passed on.
        final long hlsManifestUpdateOverride = playerConfig.startPosition;
        long startPosition = 0;
        if (hlsManifestUpdateOverride != 0) {
            k6.a_2.d(true);
            startPosition = hlsManifestUpdateOverride;
        }
        // 1048576 is 1024 × 1024.
        final r5.a_2 mediaSource = new r5.h_2(Uri.parse(playerConfig.contentUrl), source, extractorsFactory, null, loadErrorHandlingPolicy,
                startPosition, null, 1048576, null, null);
        mediaSource.h(controller.mainHandler, new MediaSourceEventListener(controller));
        return mediaSource;
    }

    @Override
    public List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(final PlayerController controller, final MediaPeriodRequest request) throws PlayerException {
        // Always returns three entries, in the order video, audio, subtitles. Each is added as
        // returned, with no null check.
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
        return contentType == 3;
    }
}
