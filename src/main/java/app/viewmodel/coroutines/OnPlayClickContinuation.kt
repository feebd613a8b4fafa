package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel

/**
 * Starts loading only when the access check finds no restrictions; otherwise posts an error
 * carrying the checked rights.
 */
internal suspend fun processOnPlayClick(baseViewModel: CalendarSectionViewModel) {
    val accessRights = baseViewModel.checkAccessRights()
    if (!accessRights.hasRestrictions()) {
        baseViewModel.mutableLoadingState.value = Event(true)
    } else {
        baseViewModel.handleError(AccessRightsCheckError("Access rights mismatch", accessRights))
    }
}
