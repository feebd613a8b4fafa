package app.player.core;

import com.branovex.android.player.c_2;
import upstream.BufferedPositionSource;
import util.EventDispatcher;

/**
 * Dispatched event; invoke casts, so every listener it reaches must implement
 * BufferedPositionListener.
 */
public class BufferedPositionNotifier implements EventDispatcher.Event {

    private final c_2 player;
    private final long trackGroupId;
    private final long bufferedUs;
    private final long durationUs;

    public BufferedPositionNotifier(c_2 player, long trackGroupId, long bufferedUs, long durationUs) {
        this.player = player;
        this.trackGroupId = trackGroupId;
        this.bufferedUs = bufferedUs;
        this.durationUs = durationUs;
    }

    @Override
    public void invoke(Object listener) {
        final BufferedPositionSource.BufferedPositionListener l = (BufferedPositionSource.BufferedPositionListener) listener;
        // The cast keeps only the low 32 bits of trackGroupId.
        l.onBufferedPosition((int)trackGroupId, bufferedUs, durationUs);
    }
}
