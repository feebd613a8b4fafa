// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (not served by any
// registry); only the members the app's code reads.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    /** When this core started, in milliseconds since the epoch. */
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller = new CrashlyticsController();
}
