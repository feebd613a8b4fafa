package com.branovex.android.player;

import com.branovex.android.player.TrackBuilderFactory.TrackType;

import drm.Drm;
import drm.DrmUtils;
import drm.license.MediaPeriodRequest;
import app.player.error.PlayerException;

public class PlayReadyModelBuilder extends BaseTrackBuilder {

    @Override
    public y4.d_2 createDrmSession(PlayerController context, MediaPeriodRequest drmContentConfig, TrackType type) throws PlayerException {
        checkApiLevel(18);
        try {
            return new DrmSessionController(y2.b_2.e, context, drmContentConfig, null, type);
        } catch (y4.r_2 e) {
            // Session failures are wrapped, and the cause is kept.
            throw new PlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean supportsTrackType(TrackType type, MediaPeriodRequest drmContentConfig) {
        // Only audio and video are supported. Each needs PlayReady support on the device and a DRM
        // configuration naming PlayReady for that track type.
        if (type != TrackType.Audio && type != TrackType.Video) {
            return false;
        }

        Drm playready = Drm.Playready;
        if (!DrmUtils.isSupported(playready)) {
            return false;
        }

        // Without a DRM configuration this builder never claims a track.
        if (drmContentConfig == null) {
            return false;
        }

        return type == TrackType.Audio ? drmContentConfig.getAudioDrm() == playready : drmContentConfig.getVideoDrm() == playready;
    }

    @Override
    public boolean isSharedSession() {
        // Marked as shared, so PlayerModelBuilder prefers this builder over non-shared ones for
        // the same type.
        return true;
    }
}
