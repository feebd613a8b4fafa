package playercore;

import com.branovex.android.player.PlayerEventDispatcher;
import com.branovex.android.player.PlayerListener;

/**
 * Posted when the timeline reports a known window duration; passes the duration, captured when
 * built, to onDurationChanged on every player listener.
 */
public class DurationChangedRunnable implements Runnable {
    public final PlayerEventDispatcher player;
    public final long durationUs;

    public DurationChangedRunnable(PlayerEventDispatcher player, long durationUs) {
        this.player = player;
        this.durationUs = durationUs;
    }

    @Override
    public void run() {
        for (PlayerListener listener : player.playerListeners) {
            listener.onDurationChanged(durationUs);
        }
    }
}
