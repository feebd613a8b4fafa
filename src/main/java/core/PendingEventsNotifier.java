package core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.branovex.android.player.PlayerListener;

/**
 * Posted after a track selection was applied or the tracks' key statuses changed; calls
 * onTrackStatusChanged on every player listener.
 */
public class PendingEventsNotifier implements Runnable {
    public final PlayerEventDispatcher player;

    public PendingEventsNotifier(PlayerEventDispatcher player) {
        this.player = player;
    }

    @Override
    public void run() {
        for (PlayerListener listener : player.playerListeners) {
            listener.onTrackStatusChanged();
        }
    }
}
