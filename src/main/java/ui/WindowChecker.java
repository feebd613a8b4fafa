package ui;

import org.joda.time.DateTime;

import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

public final class WindowChecker {
    /**
     * Returns false when the start is null. With an end, it is true only if now is at or after the
     * start and not past the interval's last value. Without an end, it is true once the start is before now.
     */
    public final boolean isWithinWindow(DateTime dateTime, DateTime dateTime2) {
        boolean z;
        long millis = new DateTime().getMillis();
        Boolean bool = null;
        if (dateTime == null) {
            return false;
        }
        if (dateTime2 != null) {
            LongProgression interval = new LongRange(dateTime.getMillis(), dateTime2.getMillis());
            if (dateTime.getMillis() <= millis && millis <= interval.getLast()) {
                z = true;
            } else {
                z = false;
            }
            bool = Boolean.valueOf(z);
        }
        if (bool == null) {
            return dateTime.isBeforeNow();
        }
        return bool.booleanValue();
    }
}
