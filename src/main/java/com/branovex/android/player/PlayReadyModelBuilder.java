/*
 * Track builder for PlayReady-protected audio and video. It claims a track only when the device
 * supports PlayReady and the request names PlayReady for that track type. It then builds a
 * DrmSessionManager keyed by the PlayReady UUID.
 */
package com.branovex.android.player;

import com.branovex.android.player.TrackBuilderFactory.TrackType;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import drm.Drm;
import drm.DrmUtils;
import drm.license.MediaPeriodRequest;
import app.player.error.PlayerException;

public class PlayReadyModelBuilder extends BaseTrackBuilder {

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager createDrmSession(PlayerController context, MediaPeriodRequest drmContentConfig, TrackType type) throws PlayerException {
        checkApiLevel(18);
        try {
            return new DrmSessionManager(C.PLAYREADY_UUID, context, drmContentConfig, null, type);
        } catch (UnsupportedDrmException e) {
            // An UnsupportedDrmException is wrapped as a PlayerException with codes 2 and 13, and
            // the original is kept as the cause.
            throw new PlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean supportsTrackType(TrackType type, MediaPeriodRequest drmContentConfig) {
        if (type != TrackType.Audio && type != TrackType.Video) {
            return false;
        }

        Drm playready = Drm.Playready;
        if (!DrmUtils.isSupported(playready)) {
            return false;
        }

        // With no request there is nothing to match, so null returns false even on a device that
        // supports PlayReady.
        if (drmContentConfig == null) {
            return false;
        }

        return type == TrackType.Audio ? drmContentConfig.getAudioDrm() == playready : drmContentConfig.getVideoDrm() == playready;
    }

    @Override
    public boolean isSharedSession() {
        // Returning true makes PlayerModelBuilder prefer this builder over any non-shared builder
        // that supports the same track.
        return true;
    }
}
