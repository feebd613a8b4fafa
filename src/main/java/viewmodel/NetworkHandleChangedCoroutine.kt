package viewmodel

import event.Event
import logging.Logger2
import lv.lmt.straume.common.viewmodel.AppStatusViewModel

/**
 * Refreshes user access rights once per new network handle, then publishes the handle
 */
internal class NetworkHandleChangedCoroutine(private val viewModel: AppStatusViewModel, private val handle: Long) {
    suspend operator fun invoke() {
        Logger2.instance.log("Updating user access rights")
        // Authorization decides whether authorized or guest rights are refreshed.
        val authorized = viewModel.session.isAuthorized()
        val accessRepository = viewModel.accessRepository
        if (authorized) {
            // Rights are refreshed only when the handle is new, so a repeated handle skips the
            // refresh.
            if (accessRepository.networkHandle != handle) {
                accessRepository.networkHandle = handle
                accessRepository.refreshAuthorizedRights()
            }
        } else {
            if (accessRepository.networkHandle != handle) {
                accessRepository.networkHandle = handle
                accessRepository.refreshGuestRights()
            }
        }
        // The handle is published even when no refresh ran.
        viewModel.networkHandleEvent.setValue(Event(handle))
    }
}
