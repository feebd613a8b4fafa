/*
 * Holds a value that resets itself to null a fixed time after construction, by default 2000 ms,
 * using a coroutine on the main dispatcher.
 */
package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimeoutValue<T>(value: T?, private val timeoutMillis: Long = 2000) {
    /**
     * Only the timer below changes it.
     */
    var value = value
        private set

    init {
        // A null start value launches no timer.
        if (value != null) {
            // clear the value once the timeout has passed
            CoroutineScope(Dispatchers.Main.plus(LoggingExceptionHandler("", null))).launch {
                delay(timeoutMillis)
                this@TimeoutValue.value = null
            }
        }
    }
}
