/*
 * Runnable that calls j() on each element of player.a, reading that collection when it runs, not
 * when it is built.
 */
package app.player.core;

import com.branovex.android.player.v_2;
import com.branovex.android.player.w_2;

public class JoinNotifier implements Runnable {

    public final w_2 player;

    @Override
    public void run() {
        for (final v_2 playerListener : player.a) {
            playerListener.j();
        }
    }

    public JoinNotifier(w_2 player) {
        this.player = player;
    }
}
