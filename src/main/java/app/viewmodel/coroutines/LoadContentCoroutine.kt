/*
 * Fetches content by id, stores it as the view model's current content, then loads its actions;
 * LoadContentJob lets a scope run this loader.
 */
package app.viewmodel.coroutines

import app.call.unwrap
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel

class LoadContentCoroutine(
    private val contentType: String?,
    private val viewModel: ContentActionViewModel,
    private val contentId: Int
) {
    suspend operator fun invoke() {
        // Only "EpgItem" expands the channel field; any other type, or null, expands nothing.
        val expandFields = when (contentType) {
            "EpgItem" -> listOf("channel")
            else -> emptyList()
        }
        viewModel.currentContent = viewModel.seriesRepository(contentId, expandFields).unwrap()
        viewModel.loadActions()
    }
}

/** Runs a [LoadContentCoroutine] as a job for the view model's scope. */
class LoadContentJob(private val loader: LoadContentCoroutine) : SuspendingRunnable {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loader()
}
