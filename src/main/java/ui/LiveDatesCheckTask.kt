package ui

import app.viewmodel.coroutines.SuspendingRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the watched content's live dates, publishes them and schedules the next live change. Only
 * live streams have live dates; for other content nothing is loaded.
 */
class LiveDatesCheckTask(
    private val watcher: LiveStatusWatcher,
    private val isLiveStream: Boolean
) : SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isLiveStream) return
        val dates = watcher.repository.getLiveDates(watcher.contentId)
        withContext(Dispatchers.Main) {
            watcher.liveDates.value = dates
            LiveStatusWatcher.checkLiveChange(watcher)
        }
    }
}
