/*
 * Wraps a required, non-null favourite list as a WebSocketApiEvent.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListUpdated(
    val favouriteList: FavoriteTvChannelList
) : WebSocketApiEvent(null)
