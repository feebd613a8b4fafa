package core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.branovex.android.player.PlayerListener;

/**
 * Posted when a track selection brought a track model that differs from the player's previous
 * one; calls onTrackListChanged on every player listener.
 */
public class TracksChangedNotifier implements Runnable {
    public final PlayerEventDispatcher player;

    public TracksChangedNotifier(PlayerEventDispatcher player) {
        this.player = player;
    }

    @Override
    public void run() {
        for (PlayerListener listener : player.playerListeners) {
            listener.onTrackListChanged();
        }
    }
}
