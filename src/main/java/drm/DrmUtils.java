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
     * Reads a 16-byte key ID as a UUID, most significant half first.
     */
    public static UUID toUuid(byte[] keyId) {
        ByteBuffer buffer = ByteBuffer.wrap(keyId);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
