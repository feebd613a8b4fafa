/*
 * On a play click, checks the view model's access rights. If there are no restrictions, it emits
 * the content URL as a message event; otherwise it reports an access-rights error.
 */
package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.AccessRightsCheckError

class PlayOnClickAccessCheckJob(private val viewModel: VideoDetailsViewModel, private val contentUrl: String) :
    SuspendingRunnable {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.checkAccessRights()
        if (!result.hasRestrictions()) {
            viewModel.messageEvent.value = Event(contentUrl)
        } else {
            viewModel.handleError(AccessRightsCheckError("Access rights mismatch", result))
        }
    }
}
