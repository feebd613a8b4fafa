/*
 * Keeps a retry counter, which reset sets back to zero with a debug log, and the callback
 * interface for retry and give-up events.
 */
package ui;

import timber.log.Timber;

public final class RetryManager {
    public int retryCount;

    public final void reset() {
        this.retryCount = 0;
        Timber.d("Retry Manager cancelled");
    }

    public interface RetryCallback {
        void onGiveUp();

        void onRetry();

    }
}
