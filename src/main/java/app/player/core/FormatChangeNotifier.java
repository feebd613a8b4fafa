package app.player.core;

import app.player.events.Format2;

/**
 * Runs on whichever thread executes it and calls onInputFormat on each listener in player.l.
 */
public class FormatChangeNotifier implements Runnable {
    public final com.branovex.android.player.w_2 player;
    public final Format2 format;

    @Override
    public void run() {
        for (InputFormatListener l : player.l) {
            l.onInputFormat(format);
        }
    }

    public FormatChangeNotifier(com.branovex.android.player.w_2 player, Format2 format) {
        this.player = player;
        this.format = format;
    }
}
