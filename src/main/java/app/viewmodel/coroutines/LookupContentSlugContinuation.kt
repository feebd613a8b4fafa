package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.MainViewModel
import app.player.LookupState
import app.call.CallResult
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.ContentLookupResult

internal suspend fun lookupContentSlug(mainViewModel: MainViewModel, it: String) {
    when (val result = mainViewModel.contentRepository.lookupContentSlugExist(it)) {
        is CallResult.Failure<*> -> {
            // Only "not found" and "gone" are reported as lookup states, any other error is rethrown.
            when ((result.error as? StraumeApiError)?.httpCode) {
                // HTTP statuses other than 404, 410 and success never reach the loading reset
                // below.
                404 -> mainViewModel.mutableEvents.value = Event<LookupState>(LookupState.Idle.INSTANCE)
                410 -> mainViewModel.mutableEvents.value = Event<LookupState>(LookupState.Loading.INSTANCE)
                else -> throw result.error
            }
        }
        is CallResult.Success<*> -> mainViewModel.mutableEvents.value = Event<LookupState>(LookupState.Success(result.data as ContentLookupResult))
    }
    // Skipped when the error is rethrown, so loading stays set.
    mainViewModel.loadingState.value = false
}
