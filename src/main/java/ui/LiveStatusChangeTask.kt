package ui

import app.viewmodel.coroutines.SuspendingRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits until the live start or end instant, then publishes the live dates again so observers
 * re-evaluate the live status against the clock. After the start the end is scheduled next.
 */
class LiveStatusChangeTask(
    private val delayMillis: Long,
    private val watcher: LiveStatusWatcher,
    private val isLiveEnd: Boolean
) : SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        withContext(Dispatchers.Main) {
            watcher.liveDates.value = watcher.liveDates.value
            if (!isLiveEnd) {
                LiveStatusWatcher.checkLiveChange(watcher)
            }
        }
    }
}
