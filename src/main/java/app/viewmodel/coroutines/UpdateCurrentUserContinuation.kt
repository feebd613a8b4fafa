package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel

/**
 * Refreshes the current user's data and reports the acceptance as finished.
 */
private suspend fun AcceptancesViewModel.updateCurrentUser() {
    // If syncing throws, the result is never reported and loading stays true.
    accountRepository.dataSource.syncSubscriptions()
    mutableAcceptanceResult.value = Event(true)
    mutableLoading.value = false
    acceptanceItems = listOf()
}
