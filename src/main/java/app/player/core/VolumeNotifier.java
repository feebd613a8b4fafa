package app.player.core;

import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.PlayerEventDispatcher;

/**
 * Runnable that passes volume, captured when built, to onVolumeChanged on every listener in player.playerListeners.
 */
public class VolumeNotifier implements Runnable {

    public final PlayerEventDispatcher player;
    public final float volume;

    @Override
    public void run() {

        for (final PlayerListener playerListener : player.playerListeners) {
            playerListener.onVolumeChanged(volume);
        }

    }

    public VolumeNotifier(PlayerEventDispatcher player, float volume) {
        this.player = player;
        this.volume = volume;
    }
}
