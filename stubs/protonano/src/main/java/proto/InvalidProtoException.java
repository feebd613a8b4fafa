// Stand-in for protobuf-nano's InvalidProtocolBufferNanoException under the app's names (package
// proto): protobuf-nano is not served by any registry.
package proto;

import java.io.IOException;

/**
 * Thrown when the data being parsed is not a valid protobuf message.
 */
public class InvalidProtoException extends IOException {

    public InvalidProtoException(String message) {
        super(message);
    }
}
