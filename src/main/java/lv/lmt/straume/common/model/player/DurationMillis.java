/*
 * Wraps a millisecond count as a duration value behind PlayerMillis. Static helpers do on a bare
 * long the same work that the instance methods do on the wrapped field, and equals, hashCode and
 * toString all delegate to them, so both forms give the same results.
 */
package lv.lmt.straume.common.model.player;

public final class DurationMillis implements PlayerMillis {
    private final long millis;

    private DurationMillis(long millis) {
        this.millis = millis;
    }

    public static final DurationMillis box_impl(long millis) {
        return new DurationMillis(millis);
    }

    public static long constructor_impl(long millis) {
        return millis;
    }

    public static boolean equals_impl(long millis, Object other) {
        // Equal only to another DurationMillis with the same count; a PositionMillis holding the
        // same number is never equal to it.
        if (!(other instanceof DurationMillis)) {
            return false;
        }
        return millis == ((DurationMillis) other).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long millis) {
        // Folds the high 32 bits into the low ones; e.g. 4294967301 (high 1, low 5) hashes to 5
        // XOR 1 = 4.
        return (int) (millis ^ millis >>> 32);
    }

    public static String toString_impl(long millis) {
        return "DurationMillis(millis=" + millis + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(millis, other);
    }

    @Override
    public long getMillis() {
        return millis;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(millis);
    }

    @Override
    public String toString() {
        return toString_impl(millis);
    }

    public final long unbox_impl() {
        return millis;
    }
}
