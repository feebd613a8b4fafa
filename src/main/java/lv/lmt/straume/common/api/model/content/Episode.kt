/*
 * Series episode with number 1 and seasonContentId -1 by default.
 */
package lv.lmt.straume.common.api.model.content

import lv.lmt.straume.common.api.model.SeriesItem

data class Episode(
    val number: Int = 1,
    val seasonContentId: Int = -1,
    val seasonNumber: Int? = null,
) : SeriesItem(), LauncherContent {
    /**
     * position fills the season slot: position 3 with number 7 gives S03E07.
     */
    fun getEpisodeAbbreviation(position: Int): String {
        return "S${position.toString().padStart(2, '0')}E${number.toString().padStart(2, '0')}"
    }
}
