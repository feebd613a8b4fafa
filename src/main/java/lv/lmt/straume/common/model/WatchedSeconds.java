package lv.lmt.straume.common.model;

/**
 * A number of watched seconds. Callers keep the plain int; constructor_impl only marks the value
 * as seconds.
 */
public final class WatchedSeconds {
    private WatchedSeconds() {
    }

    public static int constructor_impl(int seconds) {
        return seconds;
    }
}
