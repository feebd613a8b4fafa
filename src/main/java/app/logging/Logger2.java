package app.logging;

import android.util.Log;

/**
 * The player SDK's logging facade under its other name: Logger's calls, plus verbose output and
 * errorWithCause; every call goes to android.util.Log under the given tag.
 */
public final class Logger2 extends Logger {

    private Logger2() {
    }

    /**
     * Verbose output, used for the SDK's own tracing.
     */
    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        error(tag, message, cause);
    }
}
