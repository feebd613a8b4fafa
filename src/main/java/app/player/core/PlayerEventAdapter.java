package app.player.core;

/**
 * Base listener that ignores {@link #onPlayerAttached}.
 */
public abstract class PlayerEventAdapter implements PlayerStateListener {

    /**
     * Subclasses do not need to implement this method; the empty body ignores the controller.
     */
    @Override
    public void onPlayerAttached(com.branovex.android.player.PlayerController playerController) {

    }
}
