/*
 * Checks the current content's access rights before a watch action. If nothing is restricted it
 * sends a one-shot true on favoriteEvents; otherwise handleError receives an
 * AccessRightsCheckError.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel

class PlaylistWatchAccessCheck(private val viewModel: PlaylistDetailsViewModel) {
    suspend operator fun invoke() {
        val accessRights = viewModel.checkAccessRights()
        when {
            !accessRights.hasRestrictions() -> viewModel.favoriteEvents.value = Event(true)
            else -> viewModel.handleError(AccessRightsCheckError("Access rights mismatch", accessRights))
        }
    }
}
