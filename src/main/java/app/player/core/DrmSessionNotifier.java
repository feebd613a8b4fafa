package app.player.core;

import com.branovex.android.player.w_2;
import drm.license.RenderCallback;

/**
 * Tells every RenderCallback in player.e that rendering is ready, in iteration order.
 */
public class DrmSessionNotifier implements Runnable {

    private final w_2 player;

    public DrmSessionNotifier(w_2 player) {
        this.player = player;
    }

    @Override
    public void run() {
        for (RenderCallback listener : player.e) {
            listener.onRenderReady();
        }
    }
}
