package drm.license;

import android.os.Bundle;

import drm.Drm;
import drm.DrmConfiguration;

/**
 * A DRM configuration for the DRMtoday license service: besides the license settings it names
 * the user, session, asset, variant and request the license is asked for.
 */
public class DrmTodayConfiguration extends DrmConfiguration {
    public final String userId;
    public final String sessionId;
    public final String assetId;
    public final String variantId;
    public final String requestId;

    public DrmTodayConfiguration(String url, boolean fullLicenseUrl, String offlineId, Drm drm, SecurityLevel securityLevel,
                                 SampleRenderer drmType, Bundle headers, boolean playClearSamplesWithoutKeys,
                                 Drm audioDrm, Drm videoDrm, DrmScheme audioDrmScheme, DrmScheme videoDrmScheme,
                                 String userId, String sessionId, String assetId, String variantId, String requestId) {
        super(url, fullLicenseUrl, offlineId, drm, securityLevel, drmType, headers, playClearSamplesWithoutKeys,
                audioDrm, videoDrm, audioDrmScheme, videoDrmScheme);
        this.userId = userId;
        this.sessionId = sessionId;
        this.assetId = assetId;
        this.variantId = variantId;
        this.requestId = requestId;
    }
}
