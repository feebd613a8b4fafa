package analytics;

/**
 * Stand-in: the crash reporting service is not rebuilt in this port. PlayerController hands it
 * playback keys and messages; they are dropped.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void setString(String key, String value) {
    }

    public static void setInt(String key, int value) {
    }

    public static void log(String tag, String message) {
    }
}
