package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Episode

/**
 * A season of a series; id, title and the descriptions come from Content.
 */
class Season(
    var number: Int = 1,
    var episodes: List<Episode>? = null,
    var seriesContentId: Int = 0
) : Content()
