/*
 * Decides for ExoPlayer when to keep loading media and when enough is buffered to start or resume
 * playback, using the thresholds, allocator and isLoading flag held by the BufferingPolicy
 * superclass. The player calls onPrepared, then onTracksSelected, then shouldContinueLoading and
 * shouldStartPlayback repeatedly, and onStopped or onReleased at the end; onPrepared hands reset
 * false, the two ending calls true. Because isLoading is kept between calls, a buffer lying
 * between the minimum and maximum gets the same answer as the call before.
 */
package playercore;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Util;

import app.player.core.BufferConfiguration;
import app.player.core.BufferingPolicy;

/**
 * The player's ExoPlayer LoadControl: loads and starts playback by the thresholds of the
 * BufferingPolicy it extends, as set from the controller's BufferConfiguration.
 */
public class BufferLoadControl extends BufferingPolicy implements LoadControl {

    public BufferLoadControl(BufferConfiguration configuration) {
        super(configuration);
    }

    /**
     * Takes every threshold of the given configuration.
     */
    public void updateConfiguration(BufferConfiguration configuration) {
        configure(configuration);
    }

    @Override
    public void onPrepared() {
        reset(false);
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        // The allocator's target size is taken from targetBufferBytes on every track selection.
        allocator.setTargetBufferSize(targetBufferBytes);
    }

    @Override
    public void onStopped() {
        reset(true);
    }

    @Override
    public void onReleased() {
        reset(true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        return backBufferUs;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        // False lets ExoPlayer keep the back buffer from the playback position rather than from
        // the keyframe before it.
        return false;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        // Size is the bytes the allocator holds for all tracks together, compared with
        // targetBufferBytes.
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferBytes;
        long minBufferUs = this.minBufferUs;
        // Above normal speed the minimum is scaled to media time, still capped at maxBufferUs: a
        // 15 s minimum at 2x speed becomes 30 s of media.
        if (playbackSpeed > 1) {
            minBufferUs = Math.min(Util.getMediaDurationForPlayoutDuration(minBufferUs, playbackSpeed), maxBufferUs);
        }
        // Below the minimum, loading goes on unless time is not prioritized and the byte target is
        // met; at the maximum or past the byte target it stops; otherwise isLoading keeps its last
        // value. Example: min 15 s, max 50 s, 20 s buffered while loading and under the byte
        // target, so loading goes on until 50 s.
        if (bufferedDurationUs < minBufferUs) {
            isLoading = prioritizeTimeOverSize || !targetBufferSizeReached;
        } else if (bufferedDurationUs >= maxBufferUs || targetBufferSizeReached) {
            isLoading = false;
        }
        return isLoading;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // Buffered media time becomes playout time first: 10 s of media at 2x speed counts as 5 s.
        bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        long minBufferDurationUs = rebuffering ? bufferForRebufferUs : bufferForPlaybackUs;
        // For live streams the threshold is at most half the target live offset: a 2.5 s threshold
        // with a 4 s offset becomes 2 s.
        if (targetLiveOffsetUs != C.TIME_UNSET) {
            minBufferDurationUs = Math.min(targetLiveOffsetUs / 2, minBufferDurationUs);
        }
        // Playback may start at once with a zero or negative threshold, or when the byte target is
        // filled while size is prioritized, even with less buffered time.
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSize && allocator.getTotalBytesAllocated() >= targetBufferBytes);
    }
}
