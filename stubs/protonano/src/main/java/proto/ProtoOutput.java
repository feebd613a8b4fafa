// Stand-in for protobuf-nano's CodedOutputByteBufferNano under the app's names (package proto):
// protobuf-nano is not served by any registry. It writes the protobuf wire format into a byte array.
package proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf fields into a slice of a byte array; BufferFullException when it does not fit.
 */
public final class ProtoOutput {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private final int limit;
    private int position;

    public ProtoOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    /**
     * Thrown when the array has no room left for what is written.
     */
    public static class BufferFullException extends IOException {
        BufferFullException(int position, int limit) {
            super("ProtoOutput ran out of space (pos " + position + " limit " + limit + ").");
        }
    }

    public static int computeRawVarint32Size(int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public void writeRawByte(int value) throws BufferFullException {
        if (position == limit) {
            throw new BufferFullException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawVarint32(int value) throws BufferFullException {
        while ((value & ~0x7f) != 0) {
            writeRawByte((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeBytes(int fieldNumber, byte[] value) throws BufferFullException {
        writeRawVarint32((fieldNumber << 3) | WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.length);
        if (limit - position < value.length) {
            throw new BufferFullException(position, limit);
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    public void writeString(int fieldNumber, String value) throws BufferFullException {
        writeBytes(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }
}
