// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (the Crashlytics/Fabric SDK is not
// served by any registry); only the members the app's code calls. It sends nothing: it keeps the
// exceptions it is handed, and its core keeps the log lines.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();
    public final List<Throwable> recordedExceptions = new CopyOnWriteArrayList<>();

    public Crashlytics() {
        synchronized (Crashlytics.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /**
     * The first Crashlytics created, made here when there is none yet.
     */
    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            new Crashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
    }
}
