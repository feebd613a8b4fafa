/*
 * Counts started but not yet stopped activities as a depth. After each change it logs the new
 * value and passes it to the optional listener. The count moves only in these two callbacks, so 0
 * means no started activity as long as starts and stops arrive in pairs.
 */
package app.support;

import android.app.Activity;

import timber.log.Timber;

public class SessionTracker extends ActivityLifecycleAdapter {

    public int depth = 0;
    public SessionListener listener;

    public interface SessionListener {
        void onSessionStarted(int depth);

        void onSessionStopped(int depth);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The increment happens before logging, so the listener sees the updated depth.
        Object[] args = new Object[]{++this.depth};
        Timber.d("Session depth %d", args);
        SessionListener listener = this.listener;
        if (listener != null) {
            listener.onSessionStarted(this.depth);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Object[] args = new Object[]{--this.depth};
        Timber.d("Session depth %d", args);
        SessionListener listener = this.listener;
        if (listener != null) {
            listener.onSessionStopped(this.depth);
        }

    }
}
