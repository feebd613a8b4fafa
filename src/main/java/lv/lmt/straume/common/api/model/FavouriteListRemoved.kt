/*
 * WebSocketUiEvent carrying an optional favourite list that defaults to null.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListRemoved(
    val favouriteList: FavoriteTvChannelList? = null
) : WebSocketUiEvent(null)
