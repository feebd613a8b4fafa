package drm.license;

import java.util.Map;

/**
 * The DRM settings of a content: the license URL used when a request names none, the headers
 * sent with license requests, and whether clear samples play before the keys arrive.
 */
public class MediaPeriodRequest {
    public final SampleRenderer drmType;
    public final String defaultLicenseUrl;
    public final Map<String, String> headers;
    public final boolean playClearSamplesWithoutKeys;

    public MediaPeriodRequest(SampleRenderer drmType, String defaultLicenseUrl, Map<String, String> headers, boolean playClearSamplesWithoutKeys) {
        this.drmType = drmType;
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.headers = headers;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
    }

    public SampleRenderer getDrmType() {
        return drmType;
    }
}
