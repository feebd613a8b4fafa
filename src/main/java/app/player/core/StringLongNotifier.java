/*
 * Runnable that captures a decoder name and two long values. When run, it reports them to each
 * analytics listener through onDecoderInitialized.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class StringLongNotifier implements Runnable {
    public final PlayerEventDispatcher player;
    public final String name;
    public final long timestamp;
    public final long duration;

    public StringLongNotifier(PlayerEventDispatcher player, String name, long timestamp, long duration) {
        this.player = player;
        this.name = name;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    public void run() {
        Iterator iterator = this.player.analyticsListeners.iterator();

        while (iterator.hasNext()) {
            PlaybackEventListener listener = (PlaybackEventListener) iterator.next();
            // The three captured values are passed on in constructor order; every entry must be a
            // PlaybackEventListener.
            listener.onDecoderInitialized(this.name, this.timestamp, this.duration);
        }

    }
}
