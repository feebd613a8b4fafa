/*
 * Decides whether content counts as watched by passing its watched and total seconds from the
 * repository to the calculator's playable check.
 */
package app.progress

import app.watch.ProfileWatchRepository
import ui.ProgressCalculator

class IsContentWatchedUseCase(private val repository: ProfileWatchRepository, private val contentProgressHelper: ProgressCalculator) {

    suspend operator fun invoke(contentId: Int): Boolean {
        val watchSeconds = repository.getWatchSeconds(contentId)
        return contentProgressHelper.isPlayable(watchSeconds.seconds, watchSeconds.totalSeconds)
    }
}
