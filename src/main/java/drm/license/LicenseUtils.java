package drm.license;

/**
 * The SDK's licence helpers.
 */
public final class LicenseUtils {

    private LicenseUtils() {
    }

    /**
     * Called by PlayerSDK's InitThread once the native libraries are loaded and the licence check
     * has passed. Its callers show no state for it to set up.
     */
    public static void initialize() {
    }
}
