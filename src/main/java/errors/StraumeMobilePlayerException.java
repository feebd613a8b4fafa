package errors;

import app.player.error.PlayerException;

/**
 * A player error that retrying could not get past, as posted to the player screen.
 */
public class StraumeMobilePlayerException extends Exception {
    public final PlayerException playerException;

    public StraumeMobilePlayerException(PlayerException playerException) {
        super(playerException.getMessage(), playerException);
        this.playerException = playerException;
    }
}
