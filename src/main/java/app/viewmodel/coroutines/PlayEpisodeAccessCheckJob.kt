package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.AccessRightsCheckError

class PlayEpisodeAccessCheckJob(private val viewModel: VideoDetailsViewModel, private val channelId: Int) :
    SuspendingRunnable {

    override suspend fun CoroutineScope.invoke() {
        val result = viewModel.checkAccessRightsById(channelId)
        // Loading is cleared on both branches. Progress is only touched when access is
        // unrestricted.
        if (result.hasRestrictions()) {
            viewModel.reportError(AccessRightsCheckError("Access rights mismatch", result))
            viewModel.setLoading(false)
        } else {
            // Runs before errorEvent is set with the channel id.
            if (viewModel.shouldResetProgress(channelId))
                viewModel.resetVideoProgress(channelId)

            viewModel.errorEvent.value = Event(channelId)
            viewModel.setLoading(false)
        }
    }
}
