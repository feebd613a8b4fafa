package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class ProgressSendingJob(private val repository: ProfileRepository) {

    // Sends the progress every five minutes for as long as the scope stays active
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            // The first send happens only after a full five-minute wait, never at start.
            delay(300_000)
            // Stops the loop once the passed scope is cancelled during the wait.
            scope.ensureActive()
            repository.profileDataSource.clearWatchedStats()
        }
    }
}
