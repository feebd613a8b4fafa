/*
 * Rebuilds the playlist's video details with a fresh restriction message. It skips when no details
 * exist, and postValue lets it run off the main thread.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel

class PlaylistRefreshContinuation(private val viewModel: PlaylistDetailsViewModel) {
    suspend operator fun invoke() {
        (viewModel.videoDetails.value ?: return)
            .copy(restriction = viewModel.getRestrictionMessageResourceOrNull(viewModel.mutableContent.value))
            .let { viewModel.videoDetails.postValue(it) }
    }
}
