/*
 * WebSocketUiEvent whose favourite list is optional and defaults to null.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListCreated(
    val favouriteList: FavoriteTvChannelList? = null
) : WebSocketUiEvent(null)
