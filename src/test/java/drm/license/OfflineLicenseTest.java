package drm.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class OfflineLicenseTest {

    private static byte[] serialize(OfflineLicense license) throws IOException {
        byte[] bytes = new byte[license.getSerializedSize()];
        license.writeTo(CodedOutputByteBufferNano.newInstance(bytes, 0, bytes.length));
        return bytes;
    }

    // Written into a buffer of exactly getSerializedSize bytes: a smaller count overflows it, a
    // larger one leaves zero bytes that do not parse.
    @Test
    public void everyFieldParsesBackFromExactlyTheCountedBytes() throws IOException {
        OfflineLicense license = new OfflineLicense();
        license.type = 1;
        license.keys = new byte[][] {new byte[16], {1, 2, 3}};
        license.licenseId = "lic-\u00e4";
        license.payload = new byte[200];
        license.payload[199] = 7;
        license.provider = "drmtoday";
        license.keySetId = "ks";
        license.version = 300;

        OfflineLicense parsed = OfflineLicense.parseFrom(serialize(license));

        assertEquals(1, parsed.type);
        assertEquals(2, parsed.keys.length);
        assertArrayEquals(license.keys[0], parsed.keys[0]);
        assertArrayEquals(license.keys[1], parsed.keys[1]);
        assertEquals(license.licenseId, parsed.licenseId);
        assertArrayEquals(license.payload, parsed.payload);
        assertEquals("drmtoday", parsed.provider);
        assertEquals("ks", parsed.keySetId);
        assertEquals(300, parsed.version);
    }

    // A negative type takes a ten-byte varint; on reading, types other than 0 and 1 are ignored.
    @Test
    public void negativeTypeTakesTenBytesAndIsIgnoredOnRead() throws IOException {
        OfflineLicense license = new OfflineLicense();
        license.type = -1;
        byte[] bytes = serialize(license);
        assertEquals(11, bytes.length);
        assertEquals(0, OfflineLicense.parseFrom(bytes).type);
    }

    // A second run of keys is appended to the keys of the first run.
    @Test
    public void laterKeyRunsAreAppended() {
        byte[] bytes = {18, 1, 'a', 26, 1, 'x', 18, 1, 'b', 18, 1, 'c'};
        OfflineLicense parsed = OfflineLicense.parseFrom(bytes);
        assertEquals(3, parsed.keys.length);
        assertArrayEquals(new byte[] {'a'}, parsed.keys[0]);
        assertArrayEquals(new byte[] {'b'}, parsed.keys[1]);
        assertArrayEquals(new byte[] {'c'}, parsed.keys[2]);
        assertEquals("x", parsed.licenseId);
    }

    // Truncated data, and data that stops at an end-group tag, fail to parse.
    @Test
    public void malformedDataFailsWithInvalidProtocolBufferNanoException() {
        for (byte[] bytes : new byte[][] {{18, 5, 1}, {12}}) {
            try {
                OfflineLicense.parseFrom(bytes);
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof InvalidProtocolBufferNanoException);
            }
        }
    }
}
