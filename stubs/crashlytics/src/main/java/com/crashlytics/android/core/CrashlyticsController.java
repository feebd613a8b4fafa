// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsController (not served by any
// registry); only the members the app's code uses. It keeps the log lines written to it.
package com.crashlytics.android.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashlyticsController {
    /** Runs the log writes one after another, off the caller's thread. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crashlytics-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** Each line as "elapsed ms message". */
    public final List<String> log = new CopyOnWriteArrayList<>();

    public void writeToLog(long timestamp, String message) {
        log.add(timestamp + " " + message);
    }
}
