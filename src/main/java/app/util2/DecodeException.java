package app.util2;

import java.io.IOException;

/**
 * Raised by KeyStorage.decode when the bytes cannot be decoded.
 */
public class DecodeException extends IOException {

    public DecodeException(String message) {
        super(message);
    }
}
