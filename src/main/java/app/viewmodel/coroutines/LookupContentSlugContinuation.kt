package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.MainViewModel
import app.player.LookupState
import app.call.CallResult

internal suspend fun lookupContentSlug(mainViewModel: MainViewModel, it: String) {
    when (val result = mainViewModel.contentRepository.lookupContentSlugExist(it)) {
        is CallResult.Failure -> {
            // Only "not found" and "gone" are reported as lookup states, any other error is rethrown.
            when (result.error.code) {
                // Result codes other than 404, 410 and success never reach the loading reset
                // below.
                404 -> mainViewModel.mutableEvents.value = Event(LookupState.Idle)
                410 -> mainViewModel.mutableEvents.value = Event(LookupState.Loading)
                else -> throw result.error
            }
        }
        is CallResult.Success -> mainViewModel.mutableEvents.value = Event(LookupState.Success(result.data))
    }
    // Skipped when the error is rethrown, so loading stays set.
    mainViewModel.isLoading.value = false
}
