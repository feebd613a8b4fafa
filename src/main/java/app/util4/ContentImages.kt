package app.util4

import lv.lmt.straume.common.api.model.ApiImage

/** The first portrait cover of the list, or null when it has none. */
fun List<ApiImage>.firstPortraitImage(): ApiImage? = find { it.isPortrait() }

/** The first landscape cover of the list, or null when it has none. */
fun List<ApiImage>.firstLandscapeImage(): ApiImage? = find { it.isLandscape() }
