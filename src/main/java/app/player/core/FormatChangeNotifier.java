package app.player.core;

import com.google.android.exoplayer2.Format;

/**
 * Runs on whichever thread executes it and calls onInputFormat on each listener in player.adListeners.
 */
public class FormatChangeNotifier implements Runnable {
    public final com.branovex.android.player.PlayerEventDispatcher player;
    public final Format format;

    @Override
    public void run() {
        for (FormatListener l : player.adListeners) {
            l.onInputFormat(format);
        }
    }

    public FormatChangeNotifier(com.branovex.android.player.PlayerEventDispatcher player, Format format) {
        this.player = player;
        this.format = format;
    }
}
