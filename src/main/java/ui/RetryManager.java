package ui;

import logging.Logger2;

public final class RetryManager {
    public int retryCount;

    /**
     * Clears the counter so the next failure sequence starts from zero.
     */
    public final void reset() {
        this.retryCount = 0;
        Logger2.INSTANCE.log("Retry Manager cancelled");
    }

    public interface RetryCallback {
        void onGiveUp();

        void onRetry();

    }
}
