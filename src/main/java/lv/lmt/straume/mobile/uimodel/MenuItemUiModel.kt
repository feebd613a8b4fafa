/*
 * Holds a menu entry's title, image URL and page id, all of which stay reassignable after
 * construction.
 */
package lv.lmt.straume.mobile.uimodel

data class MenuItemUiModel(
        var title: String,
        var imageUrl: String,
        var pageId: String
)
