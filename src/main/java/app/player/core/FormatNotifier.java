/*
 * Runnable that captures a new input Format and, when run, reports it to each analytics listener
 * through onInputFormatChanged.
 */
package app.player.core;

import com.google.android.exoplayer2.Format;
import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class FormatNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final Format format;

    public FormatNotifier(PlayerEventDispatcher player, Format format) {
        this.player = player;
        this.format = format;
    }

    public void run() {
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            // Listeners are called in list order; the cast requires every entry to be a
            // PlaybackEventListener.
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            listener.onInputFormatChanged(this.format);
        }

    }
}
