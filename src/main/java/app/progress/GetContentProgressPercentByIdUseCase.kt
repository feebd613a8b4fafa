/*
 * Computes a content item's progress percentage by reading its watched and total seconds from the
 * repository and passing both to the progress calculator.
 */
package app.progress

import app.watch.ProfileWatchRepository
import ui.ProgressCalculator

class GetContentProgressPercentByIdUseCase(private val repository: ProfileWatchRepository, private val contentProgressHelper: ProgressCalculator) : ContentProgressSource {

    override suspend operator fun invoke(contentId: Int): Float {
        val watchSeconds = repository.getWatchSeconds(contentId)
        return contentProgressHelper.percentOf(watchSeconds.seconds, watchSeconds.totalSeconds)
    }
}
