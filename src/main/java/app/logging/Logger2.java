package app.logging;

import android.util.Log;

/**
 * The player SDK's logging facade: every call goes to android.util.Log under the given tag.
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * Verbose output, used for the SDK's own tracing.
     */
    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
