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
     * The WRMHEADER text of a PlayReady Object: a little-endian total length and record count, then
     * records of type, length and data; the record of type 1 holds the header as UTF-16LE text.
     * Null when the length does not match or there is no such record; malformed data throws.
     */
    public static String parsePlayReadyHeader(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (buffer.getInt() != data.length) {
            return null;
        }
        int recordCount = buffer.getShort() & 0xFFFF;
        for (int i = 0; i < recordCount; i++) {
            int type = buffer.getShort() & 0xFFFF;
            int length = buffer.getShort() & 0xFFFF;
            if (type == 1) {
                return new String(data, buffer.position(), length, java.nio.charset.StandardCharsets.UTF_16LE);
            }
            buffer.position(buffer.position() + length);
        }
        return null;
    }

    /**
     * Reads a 16-byte key ID as a UUID, most significant half first.
     */
    public static UUID toUuid(byte[] keyId) {
        ByteBuffer buffer = ByteBuffer.wrap(keyId);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
