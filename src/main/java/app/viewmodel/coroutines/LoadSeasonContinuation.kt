/*
 * Loads a season screen in two requests: the season by its content id, then its series with the
 * expanded fields, whose promotions, watched state and info are published with the season before
 * loading clears.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.call.unwrap
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class LoadSeasonContinuation(
    private val viewModel: SeriesDetailsViewModel,
    private val contentId: Int,
    private val context: Context
) : SuspendingRunnable {

    /** The season is loaded first: its seriesContentId names the series to show it in. */
    override suspend fun invoke(scope: CoroutineScope) {
        val season = viewModel.getContentUseCase(contentId).unwrap() as Season
        viewModel.mutableContent.value = season
        // Unlike the season request, the series request asks for expandFields; a seriesContentId
        // that does not resolve to a Series throws here and leaves loading set.
        val series = viewModel.getContentUseCase(season.seriesContentId, SeriesDetailsViewModel.expandFields).unwrap() as Series
        viewModel.processPromotionData(series)
        val isContentInProgress = viewModel.seriesProgressRepository.isSeriesWatched(series)
        viewModel.loadSeriesInfo(context, "Season", series, isContentInProgress, season = season)
        viewModel.loadingState.setValue(false)
    }
}
