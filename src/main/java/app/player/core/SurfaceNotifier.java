/*
 * Runnable that captures a Surface and, when run, tells each analytics listener that the first
 * frame was rendered to it.
 */
package app.player.core;

import android.view.Surface;

import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class SurfaceNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final Surface surface;

    public SurfaceNotifier(PlayerEventDispatcher player, Surface surface) {
        this.player = player;
        this.surface = surface;
    }

    public void run() {
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            // Every entry must be a PlaybackEventListener; the surface is passed as captured.
            listener.onRenderedFirstFrame(this.surface);
        }

    }
}
