/*
 * Turns a watch-seconds count into a zero-padded hours:minutes:seconds string.
 */
package lv.lmt.straume.common.model;

import kotlin.text.StringsKt;

import lv.lmt.straume.common.api.model.ContentWatchSeconds;

import kotlin.jvm.internal.Intrinsics;

public final class WatchedSecondsKt {

    /**
     * Pads to at least two characters and never truncates: 7 gives "07", and 123 stays "123".
     */
    private static final String getPaddedTimeValue(int seconds) {
        return StringsKt.padStart(String.valueOf(seconds), 2, '0');
    }

    public static final String toTimestamp(ContentWatchSeconds contentWatchSeconds) {
        Intrinsics.checkNotNullParameter(contentWatchSeconds, "<this>");
        // The seconds value is narrowed to int before it is wrapped and formatted.
        return WatchedSecondsKt.toTimestamp_qwXYcZM(WatchedSeconds.constructor_impl((int) contentWatchSeconds.getSeconds()));
    }

    // Formats a number of seconds as HH:MM:SS.
    public static final String toTimestamp_qwXYcZM(int seconds) {
        // For example, 3725 seconds gives 62 minutes, so hours 1, minutes 2, seconds 5, which is
        // "01:02:05". Hours past 99 print in full.
        int minutes = seconds / 60;
        return WatchedSecondsKt.getPaddedTimeValue(minutes / 60) + ":" + WatchedSecondsKt.getPaddedTimeValue(minutes % 60) + ":" + WatchedSecondsKt.getPaddedTimeValue(seconds % 60);
    }
}
