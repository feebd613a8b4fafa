/*
 * Favourite channel list model; every parameter has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.TvChannel

data class FavoriteTvChannelList(
    val id: Int = -1,
    var name: String = "",
    var image: ApiImage? = null,
    var imageId: Int = 0,
    val sortOrder: Int = 0,
    val favoriteListContents: List<TvChannel>? = null
)
