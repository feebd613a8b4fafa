/*
 * Keeps a running sum of the values added within the last windowMillis milliseconds. add stores
 * each value under the current time, merging values that land in the same millisecond, and then
 * evicts expired entries. evictExpired subtracts each entry older than the window from total and
 * removes it. Both methods synchronize on the instance.
 */
package app.support;

import android.util.LongSparseArray;

public class SlidingWindowSum {
    public final LongSparseArray<Long> valuesByTime = new LongSparseArray<>();
    /**
     * Shrinks only when add or evictExpired runs, so call evictExpired before reading total after
     * an idle period.
     */
    public long total = 0L;
    public final int windowMillis;

    public SlidingWindowSum(int windowMillis) {
        this.windowMillis = windowMillis;
    }

    public synchronized void add(long value) {
        long currentTime = System.currentTimeMillis();
        if (valuesByTime.indexOfKey(currentTime) >= 0) {
            // A value is already stored for this millisecond, so combine it with that entry
            valuesByTime.put(currentTime, valuesByTime.get(currentTime) + value);
        } else {
            valuesByTime.put(currentTime, value);
        }
        this.total += value;
        this.evictExpired();
    }

    public final synchronized void evictExpired() {
        long currentTime = System.currentTimeMillis();

        for (int i = 0; i < valuesByTime.size(); i++) {
            final Long key = valuesByTime.keyAt(i);
            // An entry stamped t survives while t + windowMillis is at least now; with a 1000 ms
            // window, a value added at 5000 is evicted at 6001.
            if (key + windowMillis < currentTime) {
                if (valuesByTime.get(key) != null) {
                    total -= valuesByTime.get(key);
                }
                valuesByTime.remove(key);
                // Removal shifts later entries down one slot, so the index steps back to recheck
                // the same position.
                i--;
            }
        }
    }
}
