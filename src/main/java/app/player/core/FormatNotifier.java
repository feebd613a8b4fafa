package app.player.core;

import app.player.events.Format2;
import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class FormatNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final Format2 format;

    public FormatNotifier(PlayerEventDispatcher player, Format2 format) {
        this.player = player;
        this.format = format;
    }

    public void run() {
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            listener.onFormat(this.format);
        }

    }
}
