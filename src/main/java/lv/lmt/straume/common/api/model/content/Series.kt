/*
 * A Playable series with an optional season list, used to find an episode's season and episode and
 * a season's description; a null list yields season 1 or null.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.Season

data class Series(

    var seasons: List<Season>? = null
) : Playable() {

    fun getEpisodeSeasonNr(episodeId: Int?): Int {
        val seasonNr = seasons?.firstOrNull { season ->
            season.episodes?.any { it.id.let { episeodeId -> episeodeId == episodeId} ?: false } ?: false
        }
        return seasonNr?.number ?: 1 // falls back to the first season when the episode is not found
    }

    fun getNextEpisode(episodeId: Int): Episode? {
        // getEpisodeSeasonNr runs again for each season tried, then the episode is taken by the
        // same id.
        val season = seasons?.firstOrNull { it.number == getEpisodeSeasonNr(episodeId) }
        return season?.episodes?.firstOrNull { it.id == episodeId }
    }

    fun getSeasonDescription(seasonNumber: Int): String? {
        val season = seasons?.firstOrNull { it.number == seasonNumber }
        return season?.fullDescription
    }
}
