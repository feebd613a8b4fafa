package util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formatting helpers for the track selection log lines: bitrates, durations and byte sizes.
 */
public final class ViewModelScope {

    private ViewModelScope() {
    }

    public static String formatString(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    /**
     * Bits per second as "800 bps", "2.50 Kbps" or "2.50 Mbps".
     */
    public static String formatBitrate(long bitsPerSecond) {
        if (bitsPerSecond < 1000) {
            return bitsPerSecond + " bps";
        }
        if (bitsPerSecond < 1000000) {
            return formatString(Locale.ENGLISH, "%.2f Kbps", bitsPerSecond / 1000.0);
        }
        return formatString(Locale.ENGLISH, "%.2f Mbps", bitsPerSecond / 1000000.0);
    }

    /**
     * A duration in the given unit as seconds with milliseconds, e.g. "12.345s".
     */
    public static String formatTime(long duration, TimeUnit unit) {
        return formatString(Locale.ENGLISH, "%.3fs", unit.toMillis(duration) / 1000.0);
    }

    /**
     * Bytes as "512 B", "64.00 KB" or "16.00 MB" (1024 based).
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return formatString(Locale.ENGLISH, "%.2f KB", bytes / 1024.0);
        }
        return formatString(Locale.ENGLISH, "%.2f MB", bytes / (1024.0 * 1024.0));
    }
}
