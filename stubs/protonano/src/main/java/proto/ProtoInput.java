// Stand-in for protobuf-nano's CodedInputByteBufferNano under the app's names (package proto):
// protobuf-nano is not served by any registry. It reads the protobuf wire format from a byte array;
// the position fields are public because the app's messages rewind by setting bufferPos.
package proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf fields from a slice of a byte array.
 */
public final class ProtoInput {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    private final int bufferSize;
    public int bufferStart;
    public int bufferPos;
    /** The tag readTag read last; 0 once the end of the data was reached. */
    public int lastTag;

    public ProtoInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.bufferStart = offset;
        this.bufferPos = offset;
        this.bufferSize = offset + length;
    }

    /**
     * The next field's tag, or 0 at the end of the data.
     */
    public int readTag() throws IOException {
        if (bufferPos == bufferSize) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new InvalidProtoException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /**
     * Skips the field whose tag was just read; false for an end-group tag, which ends a group or
     * message.
     */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readInt32();
                return true;
            case WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                int endTag;
                do {
                    endTag = readTag();
                } while (endTag != 0 && skipField(endTag));
                if (lastTag != (((tag >>> 3) << 3) | WIRETYPE_END_GROUP)) {
                    throw new InvalidProtoException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new InvalidProtoException("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public byte[] readBytes() throws IOException {
        int size = readRawVarint32();
        if (size == 0) {
            return ProtoDefaults.EMPTY_BYTES;
        }
        checkAvailable(size);
        byte[] result = new byte[size];
        System.arraycopy(buffer, bufferPos, result, 0, size);
        bufferPos += size;
        return result;
    }

    /**
     * A varint of up to ten bytes; only its low 32 bits are kept, as for a negative int32.
     */
    private int readRawVarint32() throws IOException {
        int result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            if (shift < 32) {
                result |= (b & 0x7f) << shift;
            }
            if (b >= 0) {
                return result;
            }
        }
        throw new InvalidProtoException("CodedInputStream encountered a malformed varint.");
    }

    private byte readRawByte() throws IOException {
        checkAvailable(1);
        return buffer[bufferPos++];
    }

    private void skipRawBytes(int size) throws IOException {
        checkAvailable(size);
        bufferPos += size;
    }

    private void checkAvailable(int size) throws InvalidProtoException {
        if (size < 0) {
            throw new InvalidProtoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (size > bufferSize - bufferPos) {
            throw new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
    }
}
