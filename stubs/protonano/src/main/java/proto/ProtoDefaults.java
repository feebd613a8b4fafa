// Stand-in for protobuf-nano's WireFormatNano default values under the app's names (package proto):
// protobuf-nano is not served by any registry.
package proto;

/**
 * Default values of message fields.
 */
public final class ProtoDefaults {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[][] EMPTY_BYTE_ARRAYS = new byte[0][];

    private ProtoDefaults() {
    }
}
