/*
 * Holds buffer thresholds and a segment allocator for playback: the constructor builds the
 * allocator from the configured segment size and then copies every threshold through configure,
 * which can be called again later to replace them.
 */
package app.player.core;

import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

import app.player.events.PlaybackPolicy;
import util.Clock;

public class BufferingPolicy implements PlaybackPolicy {

    private final Clock clock;

    public final DefaultAllocator allocator;
    public int targetBufferBytes;

    public long minBufferUs;
    public long maxBufferUs;
    protected long backBufferUs;
    protected long bufferForPlaybackUs;

    protected long bufferForRebufferUs;

    public boolean isLive;

    private IntentFilter intentFilter;
    private final Handler handler;
    protected boolean prioritizeTimeOverSize;
    protected boolean isLoading;

    final BufferingListener listener;

    /**
     * This constructor leaves handler and listener null and starts a fresh Clock; only configure
     * sets the thresholds.
     */
    public BufferingPolicy(BufferConfiguration bufferConfiguration) {
        this.allocator = new DefaultAllocator(true, bufferConfiguration.bufferSegmentSize);
        this.handler = null;
        this.listener = null;
        this.clock = new Clock();
        configure(bufferConfiguration);
    }

    /**
     * The clock is zeroed only when a load was in progress, and the allocator is reset only on
     * request, so a caller can clear the loading state without touching the allocator.
     */
    protected void reset(boolean resetAllocator) {
        if (isLoading) {
            clock.setValue(0);
        }

        isLoading = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

    public void configure(BufferConfiguration configuration) {
        this.targetBufferBytes = configuration.bufferSizeBytes;
        // Millisecond settings become microseconds by multiplying with a long, so 2500 ms gives
        // 2500000 us and large values do not overflow int arithmetic.
        this.minBufferUs = configuration.lowMediaTimeMs * 1000L;
        this.maxBufferUs = configuration.highMediaTimeMs * 1000L;
        this.bufferForPlaybackUs = configuration.minPlaybackStartMs * 1000L;
        this.bufferForRebufferUs = configuration.minRebufferStartMs * 1000L;
        this.prioritizeTimeOverSize = configuration.prioritizeTimeOverSizeThresholds;
        this.isLive = configuration.drainWhileCharging;
        this.backBufferUs = configuration.backBufferDuration * 1000L;
    }

    interface BufferingListener {
        void onBufferingChanged(boolean playing, boolean buffering, float speed);
    }
}
