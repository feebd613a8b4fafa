/*
 * Checks access rights for a channel before an episode plays. A restriction reports an error.
 * Otherwise the video progress may be reset, and then a play event carrying the channel id is
 * emitted. The loading state is cleared on both paths.
 */
package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.AccessRightsCheckError

class PlayEpisodeAccessCheckJob(private val viewModel: VideoDetailsViewModel, private val channelId: Int) :
    SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.checkAccessRightsById(channelId)
        if (result.hasRestrictions()) {
            viewModel.handleError(AccessRightsCheckError("Access rights mismatch", result))
            // Clearing the loading state here keeps the spinner from staying on after the error is
            // shown.
            viewModel.loadingState.value = false
        } else {
            // Runs before playEpisodeEvent is set with the channel id.
            if (viewModel.shouldResetProgress(channelId))
                viewModel.resetVideoProgress(channelId)

            viewModel.playEpisodeEvent.value = Event(channelId)
            viewModel.loadingState.value = false
        }
    }
}
