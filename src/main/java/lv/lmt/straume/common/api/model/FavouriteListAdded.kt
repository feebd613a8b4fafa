/*
 * Wraps a non-null favourite list as a WebSocketApiEvent, passing null upward.
 */
package lv.lmt.straume.common.api.model

data class FavouriteListAdded(
    val favouriteList: FavoriteTvChannelList
) : WebSocketApiEvent(null)
