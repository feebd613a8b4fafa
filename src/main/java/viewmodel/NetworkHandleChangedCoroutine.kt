/*
 * Refreshes access rights once for each distinct network handle, choosing user or guest rights
 * from the session repository's login state, and then publishes the handle as an event.
 */
package viewmodel

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.viewmodel.AppStatusViewModel
import timber.log.Timber

/**
 * Refreshes user access rights once per new network handle, then publishes the handle
 */
internal class NetworkHandleChangedCoroutine(private val viewModel: AppStatusViewModel, private val handle: Long) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.i("Updating user access rights")
        val authorized = !viewModel.sessionRepository.isLoggedIn()
        val accessRepository = viewModel.sessionRepository
        if (authorized) {
            // The handle is stored before the refresh, so a repeated handle skips it, and a
            // refresh that throws still leaves the handle recorded.
            if (viewModel.networkHandle != handle) {
                viewModel.networkHandle = handle
                accessRepository.updateUserAccessRights()
            }
        } else {
            if (viewModel.networkHandle != handle) {
                viewModel.networkHandle = handle
                accessRepository.updateGuestUserAccessRights()
            }
        }
        // This runs on every call, even when the handle was unchanged and no refresh ran.
        viewModel.networkHandleEvent.setValue(Event(handle))
    }
}
