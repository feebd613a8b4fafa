package format;

/**
 * Number formatting for season and episode labels ("S01E05").
 */
public final class ClampUtils {

    private ClampUtils() {
    }

    /** Pads a number's text with leading zeros to at least two digits. */
    public static String formatNumber(String number) {
        return number.length() >= 2 ? number : "0" + number;
    }

    /** Same as formatNumber. */
    public static String normalize(String number) {
        return formatNumber(number);
    }
}
