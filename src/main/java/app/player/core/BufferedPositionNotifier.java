/*
 * Adapts one sample to the ListenerSet.Event callback: ListenerSet calls invoke once per
 * registered listener, and each call forwards the same three stored values.
 */
package app.player.core;

import com.branovex.android.player.AbrBandwidthMeter;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Dispatched event; invoke casts, so every listener it reaches must implement
 * BandwidthMeter.EventListener.
 */
public class BufferedPositionNotifier implements ListenerSet.Event {

    private final AbrBandwidthMeter player;
    private final long trackGroupId;
    private final long bufferedUs;
    private final long durationUs;

    public BufferedPositionNotifier(AbrBandwidthMeter player, long trackGroupId, long bufferedUs, long durationUs) {
        this.player = player;
        this.trackGroupId = trackGroupId;
        this.bufferedUs = bufferedUs;
        this.durationUs = durationUs;
    }

    @Override
    public void invoke(Object listener) {
        final BandwidthMeter.EventListener l = (BandwidthMeter.EventListener) listener;
        // trackGroupId is narrowed to int, so values above Integer.MAX_VALUE wrap; bufferedUs and
        // durationUs fill the listener's second and third arguments unchanged.
        l.onBandwidthSample((int)trackGroupId, bufferedUs, durationUs);
    }
}
