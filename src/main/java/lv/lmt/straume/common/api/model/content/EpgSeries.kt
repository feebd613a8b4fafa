/*
 * A Playable holding the next episode item, which may be null.
 */
package lv.lmt.straume.common.api.model.content

data class EpgSeries(
    val nextEpgEpisode: EpgItem?,
) : Playable()
