/*
 * On a play click, emits a true loading event when the access rights have no restrictions, and
 * otherwise passes an AccessRightsCheckError holding those rights to handleError. The runnable
 * below ignores its scope.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel

internal suspend fun processOnPlayClick(baseViewModel: CalendarSectionViewModel) {
    val accessRights = baseViewModel.checkAccessRights()
    if (!accessRights.hasRestrictions()) {
        baseViewModel.mutableLoadingState.value = Event(true)
    } else {
        baseViewModel.handleError(AccessRightsCheckError("Access rights mismatch", accessRights))
    }
}

/** The play click's job for the view model's scope: runs [processOnPlayClick]. */
class OnPlayClickContinuation(private val viewModel: CalendarSectionViewModel) : SuspendingRunnable {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = processOnPlayClick(viewModel)
}
