package dateutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the Date header of an HTTP response (RFC 1123, e.g. "Tue, 15 Dec 2026 21:30:00 GMT").
 */
public final class HttpDateParser {

    private HttpDateParser() {
    }

    /**
     * Returns the date in milliseconds since the epoch, or -1 (the server clock's "no time yet")
     * when the value is not an HTTP date.
     */
    public static long parse(String value) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
