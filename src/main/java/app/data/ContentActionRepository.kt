/*
 * Runs one content action at a time on a background coroutine and reports its progress to an
 * optional listener. toggleContentAction calls onStart on the caller's thread, then launches the
 * action on Dispatchers.Default. onSuccess and onError are delivered on the main thread. The eight
 * API fields are only read by the top-level coroutine functions, which pick one.
 */
package app.data

import app.favorite.FavoriteRepository
import app.recording.ProgramRecordingApi
import app.recording.SeriesRecordingApi
import app.support.ApiExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ContentActionRepository(
    val rateApi: FavoriteRepository,
    val unrateApi: FavoriteRepository,
    val favoriteAddApi: FavoriteRepository,
    val favoriteRemoveApi: FavoriteRepository,
    val recordApi: FavoriteRepository,
    val recordSeriesApi: FavoriteRepository,
    val recordDeleteApi: ProgramRecordingApi,
    val seriesDeleteApi: SeriesRecordingApi
) {

    private var job: Job? = null

    fun toggleContentAction(listener: ContentActionListener?, action: suspend () -> Unit) {
        listener?.onStart()
        // Only the latest job is kept, so a new action cancels one still running.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch(
            ApiExceptionHandler {
                CoroutineScope(Dispatchers.Main).launch {
                    listener?.onError()
                }
            }
        ) {
            // A caught exception reports onError on the main thread and skips onSuccess.
            try {
                action()
            } catch (e: Exception) {
                Timber.e(e, "Error toggling content action")
                withContext(Dispatchers.Main) { listener?.onError() }
                return@launch
            }

            withContext(Dispatchers.Main) { listener?.onSuccess() }
        }
    }

    interface ContentActionListener {
        fun onStart()
        fun onSuccess()
        fun onError()
    }
}
