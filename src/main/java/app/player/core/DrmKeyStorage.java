/*
 * Holds an offline DRM key set id together with clock sync data and flags, and parses it back from
 * bytes. The byte-array constructor reads big-endian fields: magic int, id length, the id bytes, a
 * version int, four longs and one flag byte. Input without the magic or with a wrong total length
 * is kept whole as a bare key set id, and the other fields get fallback values.
 */
package app.player.core;

import app.logging.Logger2;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class DrmKeyStorage {
    /**
     * Marker that opens the current serialized layout; any other first int selects the bare key
     * set id path.
     */
    static final int MAGIC = -900261195;
    /**
     * Bit flags of the key; toString prints them in binary.
     */
    public final byte flags;
    public final byte[] keySetId;
    /**
     * -1 when parsed from the bare key set id format.
     */
    public final long keyValidUntilMs;
    /**
     * Difference between server and local time in milliseconds; 0 when parsed from the bare key
     * set id format.
     */
    public final long serverToLocalOffsetMs;
    public final long syncElapsedTime;
    public final long syncLocalTime;

    public DrmKeyStorage(byte[] keySetId, long serverToLocalOffsetMs, long keyValidUntilMs, long syncLocalTime, long syncElapsedTime, byte flags) {
        this.keySetId = keySetId;
        this.serverToLocalOffsetMs = serverToLocalOffsetMs;
        this.keyValidUntilMs = keyValidUntilMs;
        this.syncLocalTime = syncLocalTime;
        this.syncElapsedTime = syncElapsedTime;
        this.flags = flags;
    }

    /**
     * Input shorter than 8 bytes makes getInt throw BufferUnderflowException before the magic
     * check is reached.
     */
    public DrmKeyStorage(byte[] serializedData) {
        ByteBuffer bb = ByteBuffer.wrap(serializedData);
        int magic = bb.getInt();
        int keySetIdSize = bb.getInt();
        // 45 bytes besides the key set id: magic, size and version ints, four longs and the flags byte
        if (magic != MAGIC || keySetIdSize + 45 != serializedData.length) {
            // For example, a 61-byte buffer with the magic and a size of 16 passes the check,
            // since 16 + 45 = 61; with any other length the whole buffer becomes the key set id.
            Logger2.info("DrmKeyStorage", "Magic not found or length not matching, assuming old format");
            this.keySetId = serializedData;
            this.serverToLocalOffsetMs = 0L;
            this.keyValidUntilMs = -1L;
            this.syncLocalTime = -1L;
            this.syncElapsedTime = -1L;
            this.flags = (byte) 0;
            return;
        }
        this.keySetId = new byte[keySetIdSize];
        bb.get(this.keySetId);
        int version = bb.getInt();
        // Versions 0 and 1 share one layout; any higher version throws.
        if (version <= 1) {
            this.serverToLocalOffsetMs = bb.getLong();
            this.keyValidUntilMs = bb.getLong();
            this.syncLocalTime = bb.getLong();
            this.syncElapsedTime = bb.getLong();
            this.flags = bb.get();
            return;
        }
        throw new IllegalArgumentException("Unexpected version: " + version);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DrmKeyStorage{keySetId=");
        // Signum 1 prints the id as unsigned hex, so leading zero bytes are dropped and an empty
        // id prints "0".
        BigInteger bigKeySetId = new BigInteger(1, this.keySetId);
        sb.append(bigKeySetId.toString(16));
        sb.append(", serverToLocalOffsetMs=");
        sb.append(this.serverToLocalOffsetMs);
        sb.append(", keyValidUntilMs=");
        sb.append(this.keyValidUntilMs);
        sb.append(", syncLocalTime=");
        sb.append(this.syncLocalTime);
        sb.append(", syncElapsedTime=");
        sb.append(this.syncElapsedTime);
        sb.append(", flags=");
        // The flag byte is read as unsigned, so for example 5 prints as "101" and -1 prints as
        // "11111111".
        BigInteger bigFlags = new BigInteger(1, new byte[]{this.flags});
        sb.append(bigFlags.toString(2));
        sb.append('}');
        return sb.toString();
    }
}
