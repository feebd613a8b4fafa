package app.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player SDK's crash-report facade: log lines, keyed values ("CL-SDK-Version", ...) and
 * exceptions go to every registered reporter, in registration order. With no reporter registered
 * the calls do nothing.
 */
public final class AnalyticsRegistry {

    /**
     * Receives what the SDK reports.
     */
    public interface Reporter {
        void log(String tag, String message);

        void recordException(Throwable throwable);

        void setValue(String key, String value);
    }

    public static final List<Reporter> reporters = new CopyOnWriteArrayList<>();

    private AnalyticsRegistry() {
    }

    public static void log(String tag, String message) {
        for (Reporter reporter : reporters) {
            reporter.log(tag, message);
        }
    }

    public static void recordException(Throwable throwable) {
        for (Reporter reporter : reporters) {
            reporter.recordException(throwable);
        }
    }

    public static void setValue(String key, String value) {
        for (Reporter reporter : reporters) {
            reporter.setValue(key, value);
        }
    }

    public static void setInt(String key, int value) {
        setValue(key, String.valueOf(value));
    }

    public static void setBoolean(String key, boolean value) {
        setValue(key, String.valueOf(value));
    }
}
