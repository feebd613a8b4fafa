/*
 * A section listing menu items, with a title that defaults to empty and a show-title flag.
 */
package lv.lmt.straume.mobile.uimodel.section

import lv.lmt.straume.mobile.uimodel.MenuItemUiModel

data class MenuSectionUiModel(
        override var id: Int,
        var title: String? = "",
        val menuItemList: List<MenuItemUiModel>,
        val shouldShowTitle: Boolean,
)  : SectionUiModel
