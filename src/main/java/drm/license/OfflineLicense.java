/*
 * Encodes and decodes a seven-field protobuf-nano message: an int type (field 1), repeated byte
 * strings in keys (field 2), three strings and a byte payload (fields 3 to 6) and an int version
 * (field 7). parseFrom fills a new instance through mergeFrom and rejects input that stops on an
 * end-group tag. getSerializedSize and writeTo must agree byte for byte: both skip fields still at
 * their defaults (zero, empty string, empty bytes) and null key entries, and both go in
 * field-number order.
 */
package drm.license;

import java.io.IOException;
import java.util.Arrays;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OfflineLicense extends MessageNano {
    /**
     * Field 2; null entries are skipped when sizing and writing, and parsing appends to whatever
     * array is already here.
     */
    public byte[][] keys = WireFormatNano.EMPTY_BYTES_ARRAY;
    /**
     * A field left at its empty default counts as absent and is not written.
     */
    public String keySetId = "";
    public String licenseId = "";
    public byte[] payload = WireFormatNano.EMPTY_BYTES;
    public String provider = "";
    /**
     * Field 1; parsing accepts only 0 or 1 and ignores any other value, leaving the previous one
     * in place.
     */
    public int type = 0;
    /**
     * Field 7; sized and written as a 32-bit varint, unlike the ten-byte form used for a negative
     * type.
     */
    public int version = 0;

    /**
     * Checked exceptions from parsing, including InvalidProtocolBufferNanoException, reach the caller unchecked
     * through sneakyThrow.
     */
    public static OfflineLicense parseFrom(byte[] data) {
        try {
            OfflineLicense offlineLicense = new OfflineLicense();
            // data must be non-null; a null array throws NullPointerException, which also reaches
            // the caller.
            int length = data.length;
            try {
                CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(data, 0, length);
                offlineLicense.mergeFrom(input);
                // A nonzero last tag means parsing stopped at an end-group tag rather than at the
                // end of the data.
                input.checkLastTagWas(0);
                return offlineLicense;
            } catch (InvalidProtocolBufferNanoException e) {
                throw e;
            } catch (IOException e) {
                throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Computes the exact byte count writeTo produces; each branch mirrors a writeTo branch.
     */
    public int getSerializedSize() {
        int size = 0;
        int i2 = this.type;
        if (i2 != 0) {
            // Negative values take ten bytes.
            size = CodedOutputByteBufferNano.computeTagSize(1) + (i2 >= 0 ? CodedOutputByteBufferNano.computeRawVarint32Size(i2) : 10) + 0;
        }
        if (this.keys != null && this.keys.length > 0) {
            int dataSize = 0;
            int dataCount = 0;
            int i3 = 0;
            while (true) {
                byte[][] bArr = this.keys;
                if (i3 >= bArr.length) {
                    break;
                }
                byte[] element = bArr[i3];
                if (element != null) {
                    dataCount++;
                    // Each key costs its length varint plus its bytes; two 16-byte keys give
                    // dataSize 34 and, with two tag bytes, 36 in total.
                    dataSize += CodedOutputByteBufferNano.computeRawVarint32Size(element.length) + element.length;
                }
                i3++;
            }
            // One tag byte per element.
            size += dataSize + (dataCount * 1);
        }
        if (!this.licenseId.equals("")) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes of the
            // string.
            size += CodedOutputByteBufferNano.computeStringSize(3, this.licenseId);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            byte[] payload2 = this.payload;
            // Tag plus length varint plus bytes; a 20-byte payload adds 1 + 1 + 20 = 22.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(payload2.length) + payload2.length + CodedOutputByteBufferNano.computeTagSize(4);
        }
        if (!this.provider.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.provider);
        }
        if (!this.keySetId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.keySetId);
        }
        int i4 = this.version;
        return i4 != 0 ? size + CodedOutputByteBufferNano.computeTagSize(7) + CodedOutputByteBufferNano.computeRawVarint32Size(i4) : size;
    }

    /**
     * Reads tags until the input ends (tag 0) or an end-group tag, which skipField reports by
     * returning false. Each tag is the field number shifted left three bits plus the wire type: 8
     * and 56 are varints for fields 1 and 7, and 18 to 50 are length-delimited fields 2 to 6.
     */
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default:
                    // Unknown fields are skipped and their data is discarded.
                    if (input.skipField(tag)) {
                        break;
                    } else {
                        return this;
                    }
                case 8: {
                    int value = input.readInt32();
                    if (value == 0 || value == 1) {
                        this.type = value;
                    }
                    break;
                }
                case 18: {
                    // Count the repeated elements first, then rewind and read them.
                    int arrayLength = 1;
                    int startPos = input.getPosition();
                    input.skipField(18);
                    // This loop also consumes the first tag that is not 18, so the rewind to
                    // startPos is what makes it readable again by the outer loop.
                    while (input.readTag() == 18) {
                        input.skipField(18);
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int length = this.keys == null ? 0 : this.keys.length;
                    int intArrayEnd = arrayLength + length;
                    byte[][] result = new byte[intArrayEnd][];
                    if (length != 0) {
                        System.arraycopy(this.keys, 0, result, 0, length);
                    }
                    // With one existing key and three new ones, arrayLength is 3 and result has 4
                    // slots; the loop fills slots 1 and 2, reading the next tag after each, and
                    // slot 3 is read last without touching the tag that follows.
                    while (length < intArrayEnd - 1) {
                        result[length] = input.readBytes();
                        input.readTag();
                        length++;
                    }
                    result[length] = input.readBytes();
                    this.keys = result;
                    break;
                }
                case 26:
                    // A repeated occurrence of a singular field overwrites the earlier value.
                    this.licenseId = input.readString();
                    break;
                case 34:
                    this.payload = input.readBytes();
                    break;
                case 42:
                    this.provider = input.readString();
                    break;
                case 50:
                    this.keySetId = input.readString();
                    break;
                case 56:
                    this.version = input.readInt32();
                    break;
            }
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.type;
        if (i != 0) {
            // Tag 8 is field 1 with varint wire type.
            output.writeRawVarint32(8);
            if (i < 0) {
                // Negative values are written as ten-byte varints.
                long buffer = i;
                // For -1 the sign-extended long emits nine 0xFF bytes, after which only 1 is left
                // and becomes the tenth byte.
                while ((-128 & buffer) != 0) {
                    output.writeRawByte((((int) buffer) & 127) | 128);
                    buffer >>>= 7;
                }
                output.writeRawByte((int) buffer);
            } else {
                output.writeRawVarint32(i);
            }
        }
        if (this.keys != null && this.keys.length > 0) {
            int i2 = 0;
            while (true) {
                byte[][] bArr = this.keys;
                if (i2 >= bArr.length) {
                    break;
                }
                byte[] element = bArr[i2];
                if (element != null) {
                    // Each key gets its own tag, length and bytes; a null entry leaves nothing in
                    // the output.
                    output.writeBytes(2, element);
                }
                i2++;
            }
        }
        if (!this.licenseId.equals("")) {
            output.writeString(3, this.licenseId);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.payload);
        }
        if (!this.provider.equals("")) {
            output.writeString(5, this.provider);
        }
        if (!this.keySetId.equals("")) {
            output.writeString(6, this.keySetId);
        }
        int i3 = this.version;
        if (i3 != 0) {
            // Tag 56 is field 7 with varint wire type.
            output.writeRawVarint32(56);
            output.writeRawVarint32(i3);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
