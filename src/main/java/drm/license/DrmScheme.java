package drm.license;

/**
 * The protection scheme a track's DRM session is built for; a track builder claims a track only
 * when the request names its scheme for that track.
 */
public enum DrmScheme {
    Widevine,
    Clearkey
}
