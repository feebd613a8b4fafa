/*
 * Claims audio and video tracks whose period request names the Clearkey scheme, but only on a
 * device where DrmUtils reports Clearkey support, and gives each builder instance one
 * ClearKeySessionManager.
 */
package com.branovex.android.player;

import app.player.core.ClearKeySessionManager;
import app.player.core.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import drm.license.DrmScheme;
import drm.DrmUtils;
import drm.license.MediaPeriodRequest;

public class ClearKeyTrackBuilder extends BaseTrackBuilder {

    public DrmSessionManager drmSession;

    @Override
    public boolean supportsTrackType(TrackBuilderFactory.TrackType type, MediaPeriodRequest periodRequest) {
        if (type == TrackBuilderFactory.TrackType.Audio || type == TrackBuilderFactory.TrackType.Video) {
            if (!DrmUtils.isSchemeSupported(DrmScheme.Clearkey)) {
                return false;
            }
            // Without a period request there is no scheme to match, so those calls fall to other
            // builders.
            if (periodRequest == null) {
                return false;
            }
            if (type == TrackBuilderFactory.TrackType.Audio && periodRequest.getAudioDrmScheme() == DrmScheme.Clearkey) {
                return true;
            } else if (type == TrackBuilderFactory.TrackType.Video && periodRequest.getVideoDrmScheme() == DrmScheme.Clearkey) {
                return true;
            }

            return false;
        }

        // Does not support Subtitles
        return false;
    }

    @Override
    public boolean isSharedSession() {
        return false;
    }

    @Override
    public DrmSessionManager createDrmSession(PlayerController player, MediaPeriodRequest periodRequest, TrackBuilderFactory.TrackType type) {
        if (drmSession == null) {
            // Created on the first call and returned as is afterwards, so the player, request and
            // track type of later calls are ignored.
            drmSession = new ClearKeySessionManager(player, periodRequest);
        }
        return drmSession;
    }

}
