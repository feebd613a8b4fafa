/*
 * Computes progress figures: whether a watched position counts as playable, a clamped 0–100
 * percentage of a total, and how far now lies between a live start and end, in whole percent.
 */
package ui;

import kotlin.ranges.RangesKt;

import org.joda.time.DateTime;

public final class ProgressCalculator {
    public final boolean isPlayable(long j, long j2) {
        // Positions under 5 never count. A total of 0 accepts any position of 5 or more.
        return j >= 5 && (j <= j2 || j2 == 0);
    }

    public final float percentOf(long j, long j2) {
        // Example: j 30 and j2 120 give 25.0. Results are clamped to the range 0 to 100.
        return (((float) j) < 5.0f || j2 <= 0) ? 0.0f : RangesKt.coerceIn((((float) j) / j2) * 100, 0.0f, 100.0f);
    }

    public final float liveProgress(DateTime dateTime, DateTime dateTime2) {
        Long l;
        if (dateTime == null) {
            l = null;
        } else {
            l = Long.valueOf(dateTime.getMillis());
        }
        if (l == null) {
            return 0.0f;
        }
        long longValue = l.longValue();
        Long valueOf = (dateTime2 == null ? null:Long.valueOf(dateTime2.getMillis()));
        if (valueOf == null) {
            return 0.0f;
        }
        long longValue2 = valueOf.longValue();
        long millis = new DateTime().getMillis();
        long j = millis - longValue;
        if (millis > longValue2) {
            return 100.0f;
        }
        if (millis < longValue) {
            return 0.0f;
        }
        // Less than five whole seconds elapsed reports 0. This also covers equal start and end, so
        // the division below never has a zero span.
        if (j / 1000 < 5) {
            return 0.0f;
        }
        float clamp = RangesKt.coerceIn(((((float) j) / ((float) (longValue2 - longValue))) * 100), 0.0f, 100.0f);
        if (Float.isNaN(clamp) || Float.isInfinite(clamp)) {
            return clamp;
        }
        // Truncates toward zero; 37.8 becomes 37.
        return (float) (clamp > 0 ? Math.floor((double) clamp) : Math.ceil((double) clamp));
    }
}
