package errors;

/**
 * Profile data from a sign-in provider is missing or cannot be read, with a code.
 */
public class ProfileDataException extends Exception {

    public final int code;

    public ProfileDataException(String message, int code) {
        super(message);
        this.code = code;
    }
}
