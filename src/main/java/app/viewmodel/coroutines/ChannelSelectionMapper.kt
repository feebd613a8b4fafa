/*
 * Gives the one channel whose id matches targetChannelId a copy with the new position, and returns
 * every other model as the same instance, so it can map a whole list.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel

class ChannelSelectionMapper(private val targetChannelId: Int, private val newPosition: Int) :
    (SelectableChannelUiModel) -> SelectableChannelUiModel {

    override fun invoke(original: SelectableChannelUiModel): SelectableChannelUiModel =
        if (original.id == targetChannelId) {
            original.copy(position = newPosition)
        } else {
            original
        }
}
