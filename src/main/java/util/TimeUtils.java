package util;

import com.google.android.exoplayer2.C;

/**
 * Time conversions for the player's ABR code.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Microseconds to milliseconds, as ExoPlayer's C.usToMs: C.TIME_UNSET and C.TIME_END_OF_SOURCE
     * pass through unchanged.
     */
    public static long usToMs(long timeUs) {
        return C.usToMs(timeUs);
    }
}
