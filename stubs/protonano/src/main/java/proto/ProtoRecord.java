// Stand-in for protobuf-nano's MessageNano under the app's names (package proto): protobuf-nano is
// not served by any registry. Only what the app's messages (drm.license.OfflineLicense) use.
package proto;

import java.io.IOException;

/**
 * Base of a protobuf message: a subclass reads its fields in mergeFrom, writes them in writeTo and
 * counts their bytes in getSerializedSize.
 */
public abstract class ProtoRecord {

    /**
     * The number of bytes writeTo writes; none for a message without fields.
     */
    public int getSerializedSize() {
        return 0;
    }

    /**
     * Reads fields from input until the end of the data (or an end-group tag).
     */
    public abstract ProtoRecord mergeFrom(ProtoInput input) throws IOException;

    /**
     * Writes the fields to output; a message without fields writes nothing.
     */
    public void writeTo(ProtoOutput output) throws IOException {
    }
}
