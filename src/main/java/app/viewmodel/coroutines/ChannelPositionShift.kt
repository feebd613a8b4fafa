/*
 * Renumbers a channel: targetPosition becomes newPosition, positions in replaceRange move by
 * shiftBy, and other channels are returned as the same instance.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel

class ChannelPositionShift(
    val targetPosition: Int,
    val newPosition: Int,
    val replaceRange: IntRange,
    val shiftBy: Int
) : (SelectableChannelUiModel) -> SelectableChannelUiModel {
    override operator fun invoke(channel: SelectableChannelUiModel): SelectableChannelUiModel {
        // Target is matched before replaceRange; e.g. target 5, new 2, range 2..4, shift 1 maps
        // 5→2 and 3→4.
        val newPos = when (channel.position) {
            targetPosition -> newPosition
            in replaceRange -> channel.position + shiftBy
            else -> return channel
        }

        return channel.copy(position = newPos)
    }
}
