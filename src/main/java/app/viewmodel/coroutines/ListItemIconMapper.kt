/*
 * Strips the icon from list items: an item with an iconResource is copied with it set to null, and
 * an item without one is returned as it is.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.ListItemUiModel

internal object ListItemIconMapper : Function1<ListItemUiModel, ListItemUiModel> {
    override fun invoke(item: ListItemUiModel): ListItemUiModel {
        val iconResource = item.iconResource
        val invoke = if (iconResource != null) {
            iconResource.toInt()
            val copyResult = item.copy(iconResource = null)
            if (copyResult != null) copyResult else item
        } else {
            item
        }
        return invoke
    }
}
