/*
 * Runs at most one debounced action at a time in the whole app, because every caller shares this
 * one mutex; a launch that finds it held returns without running its action.
 */
package app.promotion

import app.support.LoggingExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

object ClickDebouncer {

    private val debounceMutex = Mutex()

    // Drops the action while a previous one (and its cooldown) is still running.
    @JvmStatic
    fun CoroutineScope.withDebounce(action: suspend () -> Unit) {

        launch(LoggingExceptionHandler("Debouncer threw an error!", null)) {
            if (!debounceMutex.tryLock()) return@launch
            try {
                action()
                // Keeping the lock for 100 ms after the action also drops taps that land just
                // after it finishes.
                delay(100L)
            } finally {
                debounceMutex.unlock()
            }
        }
    }
}
