/*
 * Rebuilds the current live stream with a restriction message taken from the view model's content.
 * It does nothing when there is no stream.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel

class LiveStreamRefreshContinuation(private val viewModel: LiveStreamViewModel) {
    /**
     * Uses setValue, so it must run on the main thread.
     */
    suspend operator fun invoke() {
        (viewModel.mutableLiveStream.value ?: return)
            .copy(restriction = viewModel.getRestrictionMessageResourceOrNull(viewModel.mutableContent.value))
            .let { viewModel.mutableLiveStream.value = it }
    }
}
