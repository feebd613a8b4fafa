package app.logging;

import android.util.Log;

/**
 * The player SDK's logging facade with priority-level output and causes; every call goes to
 * android.util.Log under the given tag.
 */
public class Logger {

    protected Logger() {
    }

    /**
     * Output at the given android.util.Log priority, with the cause's stack trace when there is one.
     */
    public static void log(int priority, String tag, String message, Throwable cause) {
        Log.println(priority, tag, cause == null ? message : message + '\n' + Log.getStackTraceString(cause));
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

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
