/*
 * WebSocketUiEvent wrapper; the favourite list may be omitted, defaulting to null.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListModified(
    val favouriteList: FavoriteTvChannelList? = null
) : WebSocketUiEvent(null)
