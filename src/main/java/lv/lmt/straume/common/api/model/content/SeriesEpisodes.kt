package lv.lmt.straume.common.api.model.content

/**
 * Every episode of the series, season after season in the order given.
 */
val Series.episodes: List<Episode>
    get() = seasons.orEmpty().flatMap { it.episodes.orEmpty() }
