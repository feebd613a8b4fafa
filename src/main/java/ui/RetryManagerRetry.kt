package ui

/**
 * One more retry while fewer than MAX_RETRIES have been made since the last reset; after that the
 * callback gives up and the count is reset (as CancelOnError does), so the next failure sequence
 * starts from zero.
 */
fun RetryManager.retry(callback: RetryManager.RetryCallback) {
    if (retryCount < MAX_RETRIES) {
        retryCount++
        callback.onRetry()
    } else {
        callback.onGiveUp()
        reset()
    }
}

const val MAX_RETRIES = 3
