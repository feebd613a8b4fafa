package app.player.core;

import com.branovex.android.player.v_2;
import com.branovex.android.player.w_2;

/**
 * Runnable that passes positionMs, captured when built, to f() on every listener in player.a.
 */
public class PositionNotifier implements Runnable {

    public final w_2 player;
    public final long positionMs;

    @Override
    public void run() {

        for (final v_2 playerListener : player.a) {
            playerListener.f(positionMs);
        }
    }

    public PositionNotifier(w_2 player, long positionMs) {
        this.player = player;
        this.positionMs = positionMs;
    }
}
