package app.player.error;

/**
 * An error of the player SDK. The severity is 0 for information, 1 for a warning and 2 for an
 * error; the type is the SDK's error code (8 for an initialization failure, 23 for an invalid
 * licence, ...). Some callers add a detail string.
 */
public class PlayerException extends Exception {
    public final int severity;
    public final int type;
    public final String details;

    public PlayerException(int severity, int type, String message, Throwable cause) {
        this(severity, type, message, cause, null);
    }

    public PlayerException(int severity, int type, String message, Throwable cause, String details) {
        super(message, cause);
        this.severity = severity;
        this.type = type;
        this.details = details;
    }
}
