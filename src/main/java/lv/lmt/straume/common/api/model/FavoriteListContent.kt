/*
 * Pairs a content id with its order value inside a favourite list.
 */
package lv.lmt.straume.common.api.model

data class FavoriteListContent(
    var contentId: Int,
    var contentOrder: Int
)
