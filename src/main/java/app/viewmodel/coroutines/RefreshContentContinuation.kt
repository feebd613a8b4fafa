/*
 * Recomputes the restriction message for the current content and writes a copy of the live stream
 * model with it. Nothing happens while no live stream is set, and the runnable ignores its scope.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel

internal suspend fun refreshContentData(liveStreamViewModel: CalendarSectionViewModel) {
    val liveStreamUiModel = liveStreamViewModel.mutableLiveStream.value ?: return
    val errorMessage = liveStreamViewModel.getRestrictionMessageResourceOrNull(liveStreamViewModel.mutableContent.value)
    liveStreamViewModel.mutableLiveStream.value = liveStreamUiModel.copy(
            restriction = errorMessage)
}

/** The refresh event's job for the view model's scope: runs [refreshContentData]. */
class RefreshContentContinuation(private val viewModel: CalendarSectionViewModel) : SuspendingRunnable {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshContentData(viewModel)
}
