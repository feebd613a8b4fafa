package images

import lv.lmt.straume.common.api.model.ApiImage

/** A series' poster: its first portrait cover, or null when it has none. */
fun List<ApiImage>.getSeriesPosterImage(): ApiImage? = find { it.isPortrait() }

/** The background behind a series' episodes: its first landscape cover, or null. */
fun List<ApiImage>.getEpisodeBackgroundImage(): ApiImage? = find { it.isLandscape() }
