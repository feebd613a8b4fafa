/*
 * Loads a series screen in one request with the expanded fields, publishes the series as content,
 * processes its promotions, then builds the series info under the Series type with no season.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.call.unwrap
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class SeriesLoadCoroutine(
    private val viewModel: SeriesDetailsViewModel,
    private val contentId: Int,
    private val context: Context
) : SuspendingRunnable {

    /** The cast throws if the id does not resolve to a Series; loading then stays set. */
    override suspend fun invoke(scope: CoroutineScope) {
        val series = viewModel.getContentUseCase(contentId, SeriesDetailsViewModel.expandFields).unwrap() as Series
        viewModel.mutableContent.value = series
        viewModel.processPromotionData(series)
        val isContentInProgress = viewModel.seriesProgressRepository.isSeriesWatched(series)
        viewModel.loadSeriesInfo(context, "Series", series, isContentInProgress)
        // Loading clears last, so the screen stays busy until the series info has been built.
        viewModel.loadingState.setValue(false)
    }
}
