/*
 * Refreshes watch progress on the series details screen. When video details are loaded, it updates
 * their restriction and progress, each episode's progress in the current season, and the selected
 * next episode. Then, if a series is loaded, it loads page data for that series' cheapest required
 * pack.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.SeriesDetailsViewModel

class RefreshContentProgressJob(private val viewModel: SeriesDetailsViewModel) {
    suspend fun run() {
        viewModel.videoDetailsData.value?.let { videoDetailsUiModel ->

        val currentContent = viewModel.content.value
        // restriction holds the restriction message resource for the current content, or null.
        val restriction = viewModel.getRestrictionMessageResourceOrNull(currentContent)
        val watchSeconds = viewModel.watchSecondsRepository.getWatchSeconds(videoDetailsUiModel.id)
        val updatedVideoDetails = videoDetailsUiModel.copy(
            restriction = restriction,
            contentProgress = watchSeconds
        )
        viewModel.videoDetailsData.value = updatedVideoDetails

        val seasonUiModel = viewModel.seasonLiveData.value
        // A null season gives a null list here, and the season value written back below then stays
        // null.
        val updatedEpisodes = seasonUiModel?.episodeUiModelList?.map {
            val progress = viewModel.contentWatchlist(it.id)
            it.copy(progress = progress)
        }

        viewModel.seriesLiveData.value?.let { series ->
            val nextEpisode = viewModel.getNextEpisode(series)
            // Without a next episode, contentWatchSeconds keeps its old value, but the selected
            // content is still set to null.
            if (nextEpisode != null) {
                val nextEpisodeWatchSeconds = viewModel.watchSecondsRepository.getWatchSeconds(nextEpisode.id)
                viewModel.contentWatchSeconds = nextEpisodeWatchSeconds
            }
            viewModel.mutableSelectedContent.value = nextEpisode
        }

        viewModel.seasonLiveData.value = viewModel.seasonLiveData.value?.copy(episodeUiModelList = updatedEpisodes)

        }

        // The required pack is refreshed even when no video details are loaded
        val series = viewModel.seriesLiveData.value ?: return
        val pack = viewModel.tvSubscriptionRepository.getCheapestPackByCode(series.requiredPackList)
        viewModel.loadPackPageData(pack)
    }

}
