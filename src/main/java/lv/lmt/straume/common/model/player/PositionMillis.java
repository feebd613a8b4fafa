/*
 * Wraps a millisecond count as a playback position behind PlayerMillis. Static helpers do on a
 * bare long the same work that the instance methods do on the wrapped field, and equals, hashCode
 * and toString all delegate to them.
 */
package lv.lmt.straume.common.model.player;

public final class PositionMillis implements PlayerMillis {
    private final long millis;

    private PositionMillis(long millis) {
        this.millis = millis;
    }

    public static final PositionMillis box_impl(long millis) {
        return new PositionMillis(millis);
    }

    public static long constructor_impl(long millis) {
        return millis;
    }

    public static boolean equals_impl(long millis, Object other) {
        // Equal only to another PositionMillis with the same count; a DurationMillis with the same
        // number is never equal, even though the two hash alike.
        if (!(other instanceof PositionMillis)) {
            return false;
        }
        return millis == ((PositionMillis) other).unbox_impl();
    }

    public static final boolean equals_impl0(long first, long second) {
        return first == second;
    }

    public static int hashCode_impl(long millis) {
        // High and low 32 bits are XORed; e.g. 4294967301 hashes to 4.
        return (int) (millis ^ millis >>> 32);
    }

    public static String toString_impl(long millis) {
        return "PositionMillis(millis=" + millis + ")";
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
