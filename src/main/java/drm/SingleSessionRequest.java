package drm;

import android.os.Bundle;

import drm.license.DrmScheme;
import drm.license.MediaPeriodRequest;
import drm.license.SampleRenderer;

/**
 * A period request whose tracks share one DRM session: a track builder given one creates a
 * single session manager for all tracks instead of one per track.
 */
public class SingleSessionRequest extends MediaPeriodRequest {

    public SingleSessionRequest(SampleRenderer drmType, String defaultLicenseUrl, Bundle headers, boolean playClearSamplesWithoutKeys,
                                Drm audioDrm, Drm videoDrm, DrmScheme audioDrmScheme, DrmScheme videoDrmScheme) {
        super(drmType, defaultLicenseUrl, headers, playClearSamplesWithoutKeys, audioDrm, videoDrm, audioDrmScheme, videoDrmScheme);
    }
}
