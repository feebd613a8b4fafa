package app.player.core;

import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Runnable that passes state and flag, captured when it is built, to onTracksChanged on every listener in
 * player.playerListeners.
 */
public class StateChangeNotifier implements Runnable {

    public final PlayerEventDispatcher player;
    public final DisplayInfo state;
    public final boolean flag;

    @Override
    public void run() {

        for (final PlayerListener playerListener : player.playerListeners) {
            playerListener.onTracksChanged(state, flag);
        }
    }

    public StateChangeNotifier(PlayerEventDispatcher player, DisplayInfo state, boolean mediaLoadData) {
        this.player = player;
        this.state = state;
        flag = mediaLoadData;
    }
}
