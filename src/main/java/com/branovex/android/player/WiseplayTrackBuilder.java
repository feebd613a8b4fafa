/*
 * Track builder for WisePlay-protected audio and video. supportsTrackType accepts a track only
 * when the platform supports WisePlay and the request names it for that track. createDrmSession
 * then requires API 18 and builds a session manager. It builds one per track for ordinary
 * requests, or reuses one cached manager for all tracks when the request is a
 * SingleSessionRequest.
 */
package com.branovex.android.player;

import android.os.Build;

import com.branovex.android.player.TrackBuilderFactory.TrackType;

import app.plugin.ErrorCodes;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import drm.Drm;
import drm.DrmUtils;
import drm.license.MediaPeriodRequest;
import drm.SingleSessionRequest;

import app.player.error.PlayerException;

import app.logging.Logger;

public class WiseplayTrackBuilder extends BaseTrackBuilder {

    /**
     * In the single-session case this cached manager is reused; in the per-track case it is
     * replaced on every call.
     */
    public com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager;

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager createDrmSession(PlayerController controller, MediaPeriodRequest request, TrackType trackType) throws PlayerException {
        checkApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR2);

        final boolean multipleSessions;
        try {
            // Any request that is not a SingleSessionRequest, null included, gets one session per
            // track.
            SingleSessionRequest wiseplayConfig = request != null && request instanceof SingleSessionRequest ? (SingleSessionRequest) request : null;
            multipleSessions = wiseplayConfig == null;
            if (multipleSessions || drmSessionManager == null) {
                // A single shared manager is created with TrackType.Other instead of the
                // requesting track's type.
                TrackType drmType = multipleSessions ? trackType : TrackType.Other;
                drmSessionManager = new DrmSessionManager(ErrorCodes.WISEPLAY, controller, request, null, drmType);
                Logger.info("WiseplayTrackBuilder", multipleSessions ? "Using multiple DRM Sessions. One for each track." :
                        "Using a single DRM Sessions for all tracks.");
            }
        } catch (UnsupportedDrmException e) {
            // The UnsupportedDrmException becomes a PlayerException with codes 2 and 13.
            throw new PlayerException(2, 13, null, e);
        }
        return drmSessionManager;
    }

    @Override
    public boolean supportsTrackType(TrackType trackType, MediaPeriodRequest request) {
        if (trackType == TrackType.Audio || trackType == TrackType.Video) {
            final Drm wiseplay = Drm.Wiseplay;
            if (!DrmUtils.isSupported(wiseplay)) {
                return false;
            }

            // A null request is rejected even when the platform supports WisePlay.
            if (request == null) {
                // No builder is allowed without a request
                return false;
            } else {
                if (trackType == TrackType.Audio) {
                    return request.audioDrm == wiseplay;
                } else {
                    return request.videoDrm == wiseplay;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSharedSession() {
        // Reports true even for requests that get one session per track.
        return true;
    }
}
