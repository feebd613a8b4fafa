package drm;

import drm.license.KeyStatus;

/**
 * Helpers on DRM key states.
 */
public final class KeyStatusUtils {

    private KeyStatusUtils() {
    }

    /**
     * True for the states in which a track's key can never play it: Invalid, NotFound and
     * OutputNotAllowed. Unknown, Waiting and Usable do not block.
     */
    public static boolean isBlocking(KeyStatus status) {
        return status == KeyStatus.Invalid || status == KeyStatus.NotFound || status == KeyStatus.OutputNotAllowed;
    }
}
