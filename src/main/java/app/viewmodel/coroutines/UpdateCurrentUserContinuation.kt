package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.AcceptancesViewModel

/**
 * Refreshes the current user's data and reports the acceptance as finished.
 */
internal suspend fun AcceptancesViewModel.updateCurrentUser() {
    // If syncing throws, the result is never reported and loading stays true.
    accountRepository.repository.updateCurrentUser()
    mutableAcceptanceResult.value = Event(true)
    loadingState.value = false
    acceptanceItems = listOf()
}
