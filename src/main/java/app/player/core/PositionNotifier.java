package app.player.core;

import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Runnable that passes positionMs, captured when built, to onPositionChanged on every listener in player.playerListeners.
 */
public class PositionNotifier implements Runnable {

    public final PlayerEventDispatcher player;
    public final long positionMs;

    @Override
    public void run() {

        for (final PlayerListener playerListener : player.playerListeners) {
            playerListener.onPositionChanged(positionMs);
        }
    }

    public PositionNotifier(PlayerEventDispatcher player, long positionMs) {
        this.player = player;
        this.positionMs = positionMs;
    }
}
