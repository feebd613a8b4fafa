/*
 * A channel entry whose selection state is encoded in its position value.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage

data class SelectableChannelUiModel(
    val id: Int,
    val title: String,
    val position: Int,
    val image: ApiImage? = null
) {
    companion object {
        /**
         * Any position below LABEL_POS counts as selected. For example, position 0 is selected,
         * while LABEL_POS or UNSELECTED_POS is not.
         */
        const val LABEL_POS = Int.MAX_VALUE - 1
        const val UNSELECTED_POS = Int.MAX_VALUE
        fun isSelected(pos: Int) = pos < LABEL_POS
    }

    /**
     * This is computed once from position and, being a body property, is not part of equals or
     * hashCode.
     */
    val selected = isSelected(position)
}
