package error;

import app.player.error.PlayerException;

/**
 * A warning that the track selector dropped every track of one type: reasons holds the
 * selector's exclusion flags (see ErrorCodes.getMessage), type the error code of that track type.
 */
public class ErrorEvent extends PlayerException {
    public final int reasons;

    public ErrorEvent(int reasons, int type, String message) {
        super(1, type, message, null);
        this.reasons = reasons;
    }
}
