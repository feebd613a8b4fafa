package app.viewmodel.coroutines

import kotlin.jvm.internal.Lambda
import lv.lmt.straume.mobile.uimodel.SelectableChannelUiModel

// Moves the target channel to the end and shifts the channels inside the range up by one.
internal class ChannelPositionShiftLambda(
    private val targetPosition: Int,
    private val positionRange: IntRange
) : Lambda<SelectableChannelUiModel>(1), Function1<SelectableChannelUiModel, SelectableChannelUiModel> {
    override fun invoke(it: SelectableChannelUiModel): SelectableChannelUiModel {
        val position = it.position
        val newPosition = when {
            // Checked before the range, so a target inside the range goes to the end instead of
            // shifting. Range 3..5, target 3: 3 becomes Int.MAX_VALUE, 4 becomes 3, 5 becomes 4.
            position == targetPosition -> Int.MAX_VALUE
            position <= positionRange.last && positionRange.first <= position -> it.position - 1
            else -> return it
        }
        return it.copy(position = newPosition)
    }
}
