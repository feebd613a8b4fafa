/*
 * Builds the ExoPlayer DASH media source for a player and lists the renderers it plays through.
 * createRenderer reads live and parsing options from the PlayerConfig, falling back to PlayerSDK
 * flags, true or zero when the config or its live section is absent. It then wires data sources,
 * the load error policy, the live delay, a DashMpdParser and one DRM session manager into a
 * DashMediaSource.Factory and creates the source from the config's content URL. loadPeriods asks a
 * PlayerModelBuilder for video, audio and subtitle renderers and appends a metadata renderer.
 */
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
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DashSourceProvider implements PlayerRendererFactory {

    @Override
    public MediaSource createRenderer(
            PlayerConfig playerConfig,
            PlayerController player) {

        MediaSource exoMediaSource;
        // -1 marks that the player has no live edge latency, which later selects the fixed 30000
        // ms delay instead of the player's own value.
        int liveBufferMs = -1;
        if (player.hasLiveEdgeLatency()) {
            liveBufferMs = player.getLiveEdgeLatencyMs();
        }

        // When a config is present its own flag wins even if false; only a missing config falls
        // back to the SDK-wide flag, and the live options below follow the same pattern.
        final boolean mergePeriods = playerConfig != null ?
                playerConfig.mergeVideoTracks :
                PlayerSDK.allowOptionO;
        final boolean availabilityStartTimeOffset = playerConfig == null || playerConfig.liveConfiguration == null || playerConfig.liveConfiguration.snapToSegmentStart;
        long timeshiftOffsetMs = 0;
        if (playerConfig != null && playerConfig.liveConfiguration != null) {
            timeshiftOffsetMs = playerConfig.liveConfiguration.availabilityStartTimeOffsetOverwriteMs;
        }
        long timeSyncSafetyMs = 0;
        if (playerConfig != null && playerConfig.liveConfiguration != null) {
            timeSyncSafetyMs = playerConfig.liveConfiguration.timesyncSafetyMs;
        }
        // The chunk source and the manifest loader each get their own data source factory from the
        // player, created with the arguments 1 and 0.
        DashMediaSource.Factory factory =
                new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(player.createDataSourceFactory(1)::createDefaultDataSource),
                        player.createDataSourceFactory(0)::createDefaultDataSource
                );
        // The fork's factory also took availabilityStartTimeOffset and timeSyncSafetyMs; the stock
        // one has no such switches.
        // The fork's two further retry policies (manifest and segments) have no stock slot; the
        // stock factory takes the one policy below.
        // The default HTTP config is stored on the player, so later calls reuse it.
        if (player.loadListener == null) {
            player.loadListener = PlayerSDK.defaultHttpConfig;
        }
        // Throws NullPointerException before any source is built if both the player's policy and
        // PlayerSDK.defaultHttpConfig are null.
        Objects.requireNonNull(player.loadListener);
        factory.setLoadErrorHandlingPolicy(player.loadListener);

        // The boolean is ExoPlayer's overridesManifest flag: the 30 s fallback gives way to a
        // delay stated in the manifest, while a latency set on the player overrides it.
        if (liveBufferMs == -1) {
            factory.setLivePresentationDelayMs(30000L, false);
        } else {
            factory.setLivePresentationDelayMs(liveBufferMs, true);
        }
        // Read from the player's own live configuration, not from playerConfig, so
        // player.liveConfiguration must be non-null even when playerConfig has no live section.
        long minManifestUpdatePeriodMs = player.liveConfiguration.minManifestUpdatePeriodMs;


        List<TrackBuilderFactory> factories = PlayerSDK.rendererPlugins;
        DashMpdParser mpdParser =
                new DashMpdParser(
                        false,
                        mergePeriods,
                        minManifestUpdatePeriodMs,
                        timeshiftOffsetMs);
        // Replaces the factory's default parser, so the merge flag, update period and offset above
        // apply to every manifest load, live refreshes included.
        factory.setManifestParser(mpdParser);

        if (playerConfig != null && playerConfig.liveConfiguration != null && playerConfig.liveConfiguration.customUtcTimingElement != null) {
            Pair<String, String> utcTiming = new Pair<>(
                    playerConfig.liveConfiguration.customUtcTimingElement.url,
                    playerConfig.liveConfiguration.customUtcTimingElement.token);
            boolean forceUtcTiming = playerConfig.liveConfiguration.customUtcTimingElement.force;
            // The stock factory has no switch for a custom UTC timing element.
        }

        boolean doClipPeriods = playerConfig != null ? playerConfig.clipPeriods : PlayerSDK.allowOptionP;
        boolean forceInStreamDrmInitData = playerConfig != null ? playerConfig.forceInStreamDrmInitData : false;

        boolean workaroundEveryFrameIsSyncFrame = playerConfig != null ? playerConfig.workaroundEveryFrameIsSyncFrame : false;
        // Clip periods, in-stream DRM init data and the sync frame workaround are the fork's
        // switches; the stock factory has none.

        if (playerConfig.positionToPlay != 0) {
            // The stock factory takes no start position: the controller seeks to it after prepare.
        }

        DrmSessionManager videoDrmSession = player.getDrmSessionManager(TrackBuilderFactory.TrackType.Video);

        DrmSessionManager audioDrmSession = player.getDrmSessionManager(TrackBuilderFactory.TrackType.Audio);
        // The stock factory takes one session manager for all tracks: the video one, else the
        // audio one, else DRM_UNSUPPORTED.
        factory.setDrmSessionManager(videoDrmSession != null ? videoDrmSession
                : audioDrmSession != null ? audioDrmSession : DrmSessionManager.DRM_UNSUPPORTED);

        exoMediaSource = factory.createMediaSource(Uri.parse(playerConfig.contentUrl));
        // Media events from the source are delivered on player.mainHandler's thread to a
        // MediaEventListener bound to this player.
        exoMediaSource.addEventListener(player.mainHandler, new MediaEventListener(player));
        return exoMediaSource;
    }

    @Override
    public boolean isSupported(int contentType, MediaPeriodRequest drmRequest) {
        // DASH content
        return contentType == 0;
    }

    @Override
    public List<TrackBuilderFactory.TrackBuilderResult> loadPeriods(PlayerController player, MediaPeriodRequest mediaPeriodRequest) throws PlayerException {

        // The result list has a fixed order: video, audio, subtitle, then metadata.
        PlayerModelBuilder modelBuilder = new PlayerModelBuilder();

        List<TrackBuilderFactory.TrackBuilderResult> newPeriods = new ArrayList<>();
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Video));
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Audio));
        newPeriods.add(
                modelBuilder.buildRenderer(player, mediaPeriodRequest, TrackBuilderFactory.TrackType.Subtitle));

        MetadataRenderer webvttRenderer = new MetadataRenderer(new WeakTrackListener(player), player.mainHandler.getLooper());
        // Built directly rather than through a track builder, so it carries a null renderer index;
        // its output goes through a WeakTrackListener on the main handler's looper.
        newPeriods.add(new TrackBuilderFactory.TrackBuilderResult(webvttRenderer, null));

        return newPeriods;
    }
}
