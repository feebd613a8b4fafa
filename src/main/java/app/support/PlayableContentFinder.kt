package app.support

import app.data.ContentRepository
import app.call.unwrap
import app.watch.ProfileWatchRepository
import content.usecase.GetContentUseCase
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.model.PlayerContentData

/**
 * Finds next/prev playable ID within TV Series or Playlist
 */
class PlayableContentFinder(
    private val contentRepository: ContentRepository,
    private val playbackService: ProfileWatchRepository,
    private val contentSource: GetContentUseCase
) {
    /**
     * Directly playable types come back unchanged. Otherwise the first playable item below the
     * content is returned with the content's id as originId, or null if none is found.
     */
    suspend fun findPlayableContent(data: PlayerContentData): PlayerContentData? {
        when (data.contentType) {
            // these types are played as they are
            "LiveStream", "MultiplexLiveStream", "Vod", "Movie", "Video",
            "EpgItem", "Episode", "TvChannel", "Trailer" -> return data
        }

        val content = contentSource(data.contentId, emptyList()).unwrap()

        // A Season is looked up through its series, limited to that season.
        val contentAndSeason = when (content) {
            is Series -> content.id to null // start with first playlist / seasons for TVSeries
            is Season -> content.seriesContentId to content.id
            else -> content.id to null
        }

        findNextPlayableContent(contentAndSeason.first, contentAndSeason.second)?.let {
            return PlayerContentData(
                contentId = it.id,
                contentType = it.type,
                originId = content.id
            )
        }

        return null
    }

    suspend fun findNextPlayableContent(contentId: Int, seasonId: Int? = null): Content? {
        var content = contentRepository.getNextContent(contentId, seasonId)

        // Containers (Playlist, Series, Season) are descended into until a playable item or null
        // is reached. The given seasonId is passed at each step; a Season is queried by its own id.
        while (true) {
            val c = content ?: break

            if (c is Playlist || c is Series) {
                content = contentRepository.getNextContent(c.id, seasonId)
            } else if (c is Season) {
                content = contentRepository.getNextContent(c.seriesContentId, c.id)
            } else {
                break
            }
        }

        return content
    }
    /**
     * Same walk as findNextPlayableContent, but through previous items.
     */
    suspend fun findPrevPlayableContent(contentId: Int, seasonId: Int?): Content? {
        var content = contentRepository.getPrevContent(contentId, seasonId)

        while (true) {
            val c = content ?: break

            if (c is Playlist || c is Series) {
                content = contentRepository.getPrevContent(c.id, seasonId)
            } else if (c is Season) {
                content = contentRepository.getPrevContent(c.seriesContentId, c.id)
            } else {
                break
            }
        }

        return content
    }
}
