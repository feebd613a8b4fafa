/*
 * Runnable that captures a decoder name and two long values. When run, it reports them to each
 * entry of adListeners through onDecoderName.
 */
package app.player.core;

import com.branovex.android.player.PlayerEventDispatcher;

import java.util.Iterator;

public class StringLongNotifier2 implements Runnable {
    public final PlayerEventDispatcher player;
    public final String name;
    public final long timestamp;
    public final long duration;

    public StringLongNotifier2(PlayerEventDispatcher player, String name, long timestamp, long duration) {
        this.player = player;
        this.name = name;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    public void run() {
        // It iterates adListeners, not analyticsListeners, and each entry must be a FormatListener
        // or the cast throws.
        Iterator iterator = this.player.adListeners.iterator();

        while (iterator.hasNext()) {
            FormatListener listener = (FormatListener) iterator.next();
            listener.onDecoderName(this.name, this.timestamp, this.duration);
        }

    }
}
