/*
 * WebSocketApiEvent whose favourite list parameter has a non-null type.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListDeleted(
    val favouriteList: FavoriteTvChannelList
) : WebSocketApiEvent(null)
