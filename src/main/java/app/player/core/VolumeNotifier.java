package app.player.core;

import com.branovex.android.player.v_2;
import com.branovex.android.player.w_2;

/**
 * Runnable that passes volume, captured when built, to b() on every listener in player.a.
 */
public class VolumeNotifier implements Runnable {

    public final w_2 player;
    public final float volume;

    @Override
    public void run() {

        for (final v_2 playerListener : player.a) {
            playerListener.b(volume);
        }

    }

    public VolumeNotifier(w_2 player, float volume) {
        this.player = player;
        this.volume = volume;
    }
}
