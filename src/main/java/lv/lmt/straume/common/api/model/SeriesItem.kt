package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Playable

/**
 * Content that belongs to a series, such as an episode.
 */
abstract class SeriesItem : Playable() {
    var seriesContentId: Int = 0
}
