/*
 * Loads an episode and publishes it, then loads its parent series with expanded fields to process
 * promotions, check watch progress and fill in series info, and finally clears the loading flag.
 */
package app.viewmodel.coroutines

import android.content.Context
import app.call.unwrap
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class LoadEpisodeCoroutine(
    private val viewModel: SeriesDetailsViewModel,
    private val contentId: Int,
    private val context: Context
) {
    suspend operator fun invoke() {
        // The cast throws a ClassCastException if the id does not resolve to an Episode, so
        // nothing is published in that case.
        val content = viewModel.getContentUseCase(contentId).unwrap() as Episode
        viewModel.episode.setValue(content)
        val contentSeries = viewModel.getContentUseCase(content.seriesContentId, SeriesDetailsViewModel.expandFields).unwrap() as Series
        viewModel.processPromotionData(contentSeries)
        val isContentInProgress = viewModel.seriesProgressRepository.isSeriesWatched(contentSeries)
        viewModel.loadSeriesInfo(context, "Episode", contentSeries, isContentInProgress, episode = content)
        viewModel.loadingState.setValue(false)
    }
}
