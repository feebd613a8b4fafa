package com.branovex.android.player;

import android.net.Uri;

import app.player.core.DashMpdParser;
import app.player.core.MediaEventListener;
import app.player.core.WeakTrackListener;
import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import app.player.core.DrmSession;
import drm.license.MediaPeriodRequest;
import app.player.error.PlayerException;
import output.OutputRenderer;
import source.ExoMediaSource;
import source.PlayerMediaSource;
import kotlin.Pair;
import util.StateChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DashSourceProvider implements PlayerRendererFactory {

    @Override
    public PlayerMediaSource createRenderer(
            PlayerConfig playerConfig,
            Player player) {

        ExoMediaSource exoMediaSource;
        // -1 marks a player that is not live; the branch at the buffer setting relies on it.
        int liveBufferMs = -1;
        if (player.isLiveConfigured()) {
            liveBufferMs = player.getBufferSizeMs();
        }

        // Each setting below falls back to an SDK-wide default or a fixed value when there is no
        // player config.
        final boolean mergePeriods = playerConfig != null ?
                playerConfig.mergeVideoTracks :
                PlayerSDK.defaultMergeVideoTracks;
        // True unless a live configuration exists and turns snapToSegmentStart off.
        final boolean availabilityStartTimeOffset = playerConfig == null || playerConfig.liveConfiguration == null || playerConfig.liveConfiguration.snapToSegmentStart;
        long timeshiftOffsetMs = 0;
        if (playerConfig != null && playerConfig.liveConfiguration != null) {
            timeshiftOffsetMs = playerConfig.liveConfiguration.availabilityStartTimeOffsetOverwriteMs;
        }
        long timeSyncSafetyMs = 0;
        if (playerConfig != null && playerConfig.liveConfiguration != null) {
            timeSyncSafetyMs = playerConfig.liveConfiguration.timesyncSafetyMs;
        }
        DashMediaSource.Factory factory =
                new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(player.createRequestContext(1)),
                        player.createRequestContext(0),
                        availabilityStartTimeOffset,
                        timeSyncSafetyMs
                );
        // The same state check comes before every field assignment on the factory below.
        StateChecks.checkState(!factory.m);
        factory.h = player.getRequestConfig().manifestParserFactory.create();

        StateChecks.checkState(!factory.m);
        factory.g = player.getRequestConfig().manifestTimelineParserFactory.create();
        // The default HTTP config is stored on the player, so later calls reuse it.
        if (player.loadListener == null) {
            player.loadListener = PlayerSDK.defaultHttpConfig;
        }
        Objects.requireNonNull(player.loadListener);
        factory.j = player.loadListener;

        // When not live, a fixed 30000 and flag false are used. When live, the player's buffer
        // size in ms and flag true are used.
        if (liveBufferMs == -1) {
            StateChecks.checkState(!factory.m);
            factory.k = 30000L;
            factory.l = false;
        } else {
            StateChecks.checkState(!factory.m);
            factory.k = liveBufferMs;
            factory.l = true;
        }
        // Read from player.liveConfig, not from the playerConfig argument.
        long minManifestUpdatePeriodMs = player.liveConfig.minManifestUpdatePeriodMs;


        List<TrackBuilderFactory> factories = PlayerSDK.rendererPlugins;
        DashMpdParser mpdParser =
                new DashMpdParser(
                        false,
                        mergePeriods,
                        minManifestUpdatePeriodMs,
                        timeshiftOffsetMs);
        StateChecks.checkState(!factory.m);
        factory.e = mpdParser;

        // A custom UTC timing element supplies both the url and the token, plus the force flag.
        if (playerConfig != null && playerConfig.liveConfiguration != null && playerConfig.liveConfiguration.customUtcTimingElement != null) {
            Pair<String, String> utcTiming = new Pair<>(
                    playerConfig.liveConfiguration.customUtcTimingElement.url,
                    playerConfig.liveConfiguration.customUtcTimingElement.token);
            boolean forceUtcTiming = playerConfig.liveConfiguration.customUtcTimingElement.force;
            StateChecks.checkState(!factory.m);
            factory.n = utcTiming;
            factory.o = forceUtcTiming;
        }

        boolean doClipPeriods = playerConfig != null ? playerConfig.clipPeriods : PlayerSDK.defaultClipPeriods;
        StateChecks.checkState(!factory.m);
        factory.v = doClipPeriods;
        // Defaults to false when there is no config.
        boolean forceInStreamDrmInitData = playerConfig != null ? playerConfig.forceInStreamDrmInitData : false;
        StateChecks.checkState(!factory.m);
        factory.t = forceInStreamDrmInitData;

        StateChecks.checkState(!factory.m);
        factory.w = false;

        boolean workaroundEveryFrameIsSyncFrame = playerConfig != null ? playerConfig.workaroundEveryFrameIsSyncFrame : false;
        StateChecks.checkState(!factory.m);
        factory.s = workaroundEveryFrameIsSyncFrame;

        // Only a nonzero position is passed on; zero leaves the factory's own value in place.
        if (playerConfig.positionToPlay != 0) {
            StateChecks.checkState(!factory.m);
            factory.u = playerConfig.positionToPlay;
        }

        // A missing session becomes DrmSession.NONE, so the factory never receives null.
        DrmSession videoDrmSession = player.findDrmSessionByType(TrackBuilderFactory.TrackType.Video);
        StateChecks.checkState(!factory.m);
        factory.c = videoDrmSession != null ? videoDrmSession : DrmSession.NONE;

        DrmSession audioDrmSession = player.findDrmSessionByType(TrackBuilderFactory.TrackType.Audio);
        StateChecks.checkState(!factory.m);
        factory.d = audioDrmSession != null ? audioDrmSession : DrmSession.NONE;

        // Built only after every setting above is in place.
        exoMediaSource = factory.a(Uri.parse(playerConfig.contentUrl));
        exoMediaSource.addEventListener(player.mainHandler, new MediaEventListener(player));
        return exoMediaSource;
    }

    @Override
    public boolean isSupported(int contentType, MediaPeriodRequest drmRequest) {
        // DASH content
        return contentType == 0;
    }

    /**
     * Always returns four entries: the Video, Audio and Subtitle results from the model builder,
     * then a text output renderer with no index.
     */
    @Override
    public List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(Player player, MediaPeriodRequest mediaPeriodRequest) throws PlayerException {

        PlayerModelBuilder modelBuilder = new PlayerModelBuilder();

        List<TrackBuilderFactory.TrackBuilderResult> newPeriods = new ArrayList<>();
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Video));
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Audio));
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Subtitle));

        OutputRenderer webvttRenderer = new OutputRenderer(new WeakTrackListener(player), player.mainHandler.getLooper());
        newPeriods.add(new TrackBuilderFactory.TrackBuilderResult(webvttRenderer, null));

        return newPeriods;
    }
}
