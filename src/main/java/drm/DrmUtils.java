package drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.C;

import drm.license.DrmScheme;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Helpers for DRM key data.
 */
public final class DrmUtils {

    private DrmUtils() {
    }

    /**
     * Reads a 16-byte key ID as a UUID, most significant half first.
     */
    public static UUID toUuid(byte[] keyId) {
        ByteBuffer buffer = ByteBuffer.wrap(keyId);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * Whether the device's MediaDrm supports the given DRM system; Oma and BestAvailable name no
     * single scheme and answer false.
     */
    public static boolean isSupported(Drm drm) {
        switch (drm) {
            case Widevine:
                return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
            case Playready:
                return MediaDrm.isCryptoSchemeSupported(C.PLAYREADY_UUID);
            case Wiseplay:
                return MediaDrm.isCryptoSchemeSupported(WISEPLAY_UUID);
            default:
                return false;
        }
    }

    /**
     * Whether the device's MediaDrm supports the given protection scheme.
     */
    public static boolean isSchemeSupported(DrmScheme scheme) {
        return MediaDrm.isCryptoSchemeSupported(scheme == DrmScheme.Widevine ? C.WIDEVINE_UUID : C.CLEARKEY_UUID);
    }

    /**
     * The system id of Huawei's WisePlay DRM.
     */
    public static final UUID WISEPLAY_UUID = new UUID(0x3D5E6D359B9A41E8L, 0xB843DD3C6E72C42CL);
}
