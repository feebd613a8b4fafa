package app.player.core;

import com.branovex.android.player.v_2;
import com.branovex.android.player.w_2;

/**
 * Runnable that passes state and flag, captured when it is built, to a() on every listener in
 * player.a.
 */
public class StateChangeNotifier implements Runnable {

    public final w_2 player;
    public final DisplayInfo state;
    public final boolean flag;

    @Override
    public void run() {

        for (final v_2 playerListener : player.a) {
            playerListener.a(state, flag);
        }
    }

    public StateChangeNotifier(w_2 player, DisplayInfo state, boolean mediaLoadData) {
        this.player = player;
        this.state = state;
        flag = mediaLoadData;
    }
}
