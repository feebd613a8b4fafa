/*
 * Claims audio and video tracks whose period request names Widevine on a device that supports it,
 * and supplies their DRM session managers. createDrmSession chooses between a new manager on each
 * call and one cached manager for all tracks; it caches only when the request is a
 * DrmTodayConfiguration with a non-empty assetId. An UnsupportedDrmException raised meanwhile is
 * rethrown as a PlayerException.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import app.player.core.DrmSession;
import drm.license.DrmScheme;
import drm.DrmUtils;
import drm.license.MediaPeriodRequest;
import drm.license.DrmTodayConfiguration;
import app.player.error.PlayerException;
import app.logging.Logger2;
import app.plugin.ErrorCodes;

import java.util.List;
import java.util.Objects;

public class WidevineTrackBuilder extends BaseTrackBuilder {

    public com.google.android.exoplayer2.drm.DrmSessionManager widevineSession;

    @Override
    public boolean supportsTrackType(TrackBuilderFactory.TrackType type, MediaPeriodRequest periodRequest) {

        if (type == TrackBuilderFactory.TrackType.Audio || type == TrackBuilderFactory.TrackType.Video) {
            if (!DrmUtils.isSchemeSupported(DrmScheme.Widevine)) {
                return false;
            }
            if (periodRequest == null) {
                return false;
            }
            if (type == TrackBuilderFactory.TrackType.Audio && periodRequest.getAudioDrmScheme() == DrmScheme.Widevine) {
                return true;
            } else if (type == TrackBuilderFactory.TrackType.Video && periodRequest.getVideoDrmScheme() == DrmScheme.Widevine) {
                return true;
            }

            return false;
        }

        // Does not support Subtitles
        return false;

    }

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager createDrmSession(PlayerController player, MediaPeriodRequest periodRequest, TrackBuilderFactory.TrackType trackType) throws PlayerException {

        checkApiLevel(18);

        try {
            // Any other request type, null included, leaves multiSession true and logs no warning.
            DrmTodayConfiguration wvPeriodRequest = (periodRequest != null && periodRequest instanceof DrmTodayConfiguration ? (DrmTodayConfiguration) periodRequest : null);

            boolean multiSession = true;
            if (wvPeriodRequest != null) {
                if (wvPeriodRequest.assetId != null && !wvPeriodRequest.assetId.isEmpty()) {
                    multiSession = false;
                } else {
                    Logger2.warn("WidevineTrackBuilder", "Please consider specifying the assetID also for Widevine playback. Only one Key request "
                            + "will be required in that case and you can mix multiple keys (SD/HD) "
                            + "in a representation set."
                    );
                }
            }
            List<TrackBuilderFactory> factories = PlayerSDK.rendererPlugins;
            Objects.requireNonNull(player);

            // In multi-session mode each call replaces widevineSession with a new manager for that
            // track type; in single mode the first manager, made with TrackType.Other, is kept, so
            // a video call followed by an audio call returns the same object.
            if (multiSession || widevineSession == null) {
                TrackBuilderFactory.TrackType type = multiSession ? trackType : TrackBuilderFactory.TrackType.Other;
                widevineSession = new DrmSessionManager(ErrorCodes.WIDEVINE,
                        player,
                        periodRequest,
                        null,
                        type);
                Logger2.debug("WidevineTrackBuilder", multiSession ? "Using multiple DRM Sessions. One for each track." : "Using a single DRM Sessions for all tracks.");
            }

            return widevineSession;
        } catch (UnsupportedDrmException e) {
            // The original exception is kept as the cause.
            throw new PlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean isSharedSession() {
        return true;
    }
}
