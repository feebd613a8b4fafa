/*
 * Picks the episode a series should continue with and decides whether the series counts as
 * watched; isSeriesWatched builds on getNextEpisode and only asks IsContentWatchedUseCase when
 * that episode is the series' first.
 */
package app.data

import app.progress.IsContentWatchedUseCase
import app.support.PlayableContentFinder
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Series

class SeriesProgressRepository(
    private val remoteSource: PlayableContentFinder,
    private val progressStore: IsContentWatchedUseCase
) {
    suspend fun getNextEpisode(series: Series): Episode? {
        val nextPlayable = remoteSource.findNextPlayableContent(series.id)

        // Any other result from the finder, including null, falls back to the series' own season
        // and episode lists.
        if (nextPlayable is Episode) {
            return nextPlayable
        }

        // Fall back to the lowest-numbered episode of the lowest-numbered season
        val season = series.seasons?.minByOrNull { it.number } ?: return null
        return season.episodes?.minByOrNull { it.number }
    }

    suspend fun isSeriesWatched(series: Series): Boolean {
        val nextEpisode = getNextEpisode(series) ?: return true
        val firstEpisode = series.seasons?.minByOrNull { it.number }?.episodes?.minByOrNull { it.number }
        // A next episode with id 7 against a first episode with id 5 returns true without
        // consulting the store; a series with no episodes also returns true.
        if (firstEpisode == null || nextEpisode.id != firstEpisode.id) {
            return true
        }

        return progressStore(nextEpisode.id)
    }
}
