package util;

/**
 * A time value the buffering policy keeps and zeroes on reset.
 */
public class Clock {
    private long value;

    public void setValue(long value) {
        this.value = value;
    }
}
