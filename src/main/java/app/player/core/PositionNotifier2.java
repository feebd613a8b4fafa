/*
 * Runnable that captures an index and a position in microseconds and, when run, passes them to
 * each analytics listener through onDroppedFrames.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class PositionNotifier2 implements Runnable {
    public final PlayerEventDispatcher player;
    public final int index;
    public final long positionUs;

    public PositionNotifier2(PlayerEventDispatcher player, int index, long positionUs) {
        this.player = player;
        this.index = index;
        this.positionUs = positionUs;
    }

    public void run() {
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            // Both captured values are passed on unchanged, in the same argument order.
            listener.onDroppedFrames(this.index, this.positionUs);
        }

    }
}
