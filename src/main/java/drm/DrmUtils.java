package drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.EnumSet;
import java.util.Set;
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
                return android.media.MediaDrm.isCryptoSchemeSupported(WISEPLAY_UUID);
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

    /**
     * The system ID of Huawei's Wiseplay DRM.
     */
    public static final UUID WISEPLAY_UUID = new UUID(0x3D5E6D359B9A41E8L, 0xB843DD3C6E72C42CL);

    /**
     * The DRM systems whose scheme this device's MediaDrm supports (Oma and BestAvailable are
     * never listed).
     */
    public static Set<Drm> getDefaultDrmSupport() {
        Set<Drm> supported = EnumSet.noneOf(Drm.class);
        if (MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
            supported.add(Drm.Widevine);
        }
        if (MediaDrm.isCryptoSchemeSupported(C.PLAYREADY_UUID)) {
            supported.add(Drm.Playready);
        }
        if (MediaDrm.isCryptoSchemeSupported(WISEPLAY_UUID)) {
            supported.add(Drm.Wiseplay);
        }
        return supported;
    }

    /**
     * The device's default DRM among the supported ones: Widevine, else Playready, else Wiseplay;
     * BestAvailable when none is supported.
     */
    public static Drm resolveDrm(Set<Drm> supported) {
        for (Drm drm : new Drm[]{Drm.Widevine, Drm.Playready, Drm.Wiseplay}) {
            if (supported.contains(drm)) {
                return drm;
            }
        }
        return Drm.BestAvailable;
    }

    /**
     * The key IDs a scheme data's PSSH box lists: only a version 1 box lists them (the DASH
     * parser makes one from cenc:default_KID), so null for any other data.
     */
    public static UUID[] getKeyIds(DrmInitData.SchemeData schemeData) {
        byte[] data = schemeData.data;
        if (data == null || data.length < 36) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // size, "pssh", version and flags, system ID
        if (buffer.getInt(4) != 0x70737368 || (buffer.getInt(8) >>> 24) != 1) {
            return null;
        }
        int count = buffer.getInt(28);
        if (count < 0 || 32 + 16L * count > data.length) {
            return null;
        }
        UUID[] keyIds = new UUID[count];
        buffer.position(32);
        for (int index = 0; index < count; index++) {
            keyIds[index] = new UUID(buffer.getLong(), buffer.getLong());
        }
        return keyIds;
    }
}
