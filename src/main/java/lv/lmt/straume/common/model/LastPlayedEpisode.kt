/*
 * Mutable season and episode ids, each defaulting to -1 until assigned.
 */
package lv.lmt.straume.common.model

data class LastPlayedEpisode(var seasonId: Int = -1, var episodeId: Int = -1)
