package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;
import drm.license.RenderCallback;

/**
 * Tells every RenderCallback in player.renderListeners that rendering is ready, in iteration order.
 */
public class DrmSessionNotifier implements Runnable {

    private final PlayerEventDispatcher player;

    public DrmSessionNotifier(PlayerEventDispatcher player) {
        this.player = player;
    }

    @Override
    public void run() {
        for (RenderCallback listener : player.renderListeners) {
            listener.onRenderReady();
        }
    }
}
