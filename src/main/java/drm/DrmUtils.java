package drm;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Helpers for DRM key data.
 */
public final class DrmUtils {

    private DrmUtils() {
    }

    /**
     * Whether the device's MediaDrm supports the given DRM system; Oma and BestAvailable name no
     * single scheme and answer false.
     */
    public static boolean isSupported(Drm drm) {
        switch (drm) {
            case Widevine:
                return android.media.MediaDrm.isCryptoSchemeSupported(com.google.android.exoplayer2.C.WIDEVINE_UUID);
            case Playready:
                return android.media.MediaDrm.isCryptoSchemeSupported(com.google.android.exoplayer2.C.PLAYREADY_UUID);
            case Wiseplay:
                // Huawei's WisePlay system id.
                return android.media.MediaDrm.isCryptoSchemeSupported(new UUID(0x3D5E6D359B9A41E8L, 0xB843DD3C6E72C42CL));
            default:
                return false;
        }
    }

    /**
     * Whether the device's MediaDrm supports the given protection scheme.
     */
    public static boolean isSchemeSupported(drm.license.DrmScheme scheme) {
        return android.media.MediaDrm.isCryptoSchemeSupported(scheme == drm.license.DrmScheme.Widevine
                ? com.google.android.exoplayer2.C.WIDEVINE_UUID : com.google.android.exoplayer2.C.CLEARKEY_UUID);
    }

    /**
     * Reads a 16-byte key ID as a UUID, most significant half first.
     */
    public static UUID toUuid(byte[] keyId) {
        ByteBuffer buffer = ByteBuffer.wrap(keyId);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
