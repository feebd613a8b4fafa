/*
 * Launches a coroutine in the receiver scope that waits initialDelay, then repeatedly runs block
 * and waits interval until cancelled.
 */
package app.livedata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

public fun CoroutineScope.launchPeriodically(
    initialDelay: Long = 0L,
    interval: Long,
    block: suspend () -> Unit
) {
    launch {
        delay(initialDelay)
        while(true) {
            ensureActive()
            block.invoke()
            delay(interval)
        }
    }
}
