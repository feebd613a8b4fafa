/*
 * Checks the access rights of the current content. If nothing is restricted it sends a one-shot
 * event to start playback; otherwise it reports an error.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel

class PlayStreamAccessCheck(private val viewModel: LiveStreamViewModel) {
    suspend operator fun invoke() {
        // With no current content, this returns a NO_ERRORS result.
        val accessRights = viewModel.checkAccessRights()
        when {
            !accessRights.hasRestrictions() -> viewModel.playStreamEvents.value = Event(true)
            else -> viewModel.handleError(AccessRightsCheckError("Access rights mismatch", accessRights))
        }
    }
}
