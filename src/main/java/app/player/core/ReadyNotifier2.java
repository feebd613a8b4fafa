/*
 * Runnable that, when run, reports the end of playback to each entry of the dispatcher's
 * playerListeners.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import com.branovex.android.player.PlayerListener;

import java.util.Iterator;

public class ReadyNotifier2 implements Runnable {
    public final PlayerEventDispatcher player;

    public ReadyNotifier2(PlayerEventDispatcher player) {
        this.player = player;
    }

    public void run() {
        Iterator iterator = this.player.playerListeners.iterator();

        while (iterator.hasNext()) {
            PlayerListener listener = (PlayerListener) iterator.next();
            // Every entry must be a PlayerListener; otherwise the cast throws and the rest are not
            // notified.
            listener.onPlaybackEnded();
        }

    }
}
