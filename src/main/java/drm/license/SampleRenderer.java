package drm.license;

/**
 * The DRM system a license request is made for; it decides how the request is sent and how the
 * response is read.
 */
public enum SampleRenderer {
    Widevine,
    Playready
}
