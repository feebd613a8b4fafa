/*
 * Holds one selectable tag for display, with a background drawable that follows the selection flag
 * and clicks forwarded to an optional callback.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.lmtapplication.R

data class TagUiModel(
    val id: Int,
    val title: String? = "",
    val isSelected: Boolean = false,

    private val onClickListener: (() -> Unit)? = null
) {

    val background
        get() = when (isSelected) {
            true -> R.drawable.background_ripple_button
            false -> R.drawable.background_ripple_grey
        }

    // Tags are compared by title and selection state only
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is TagUiModel) return false
        // The id and listener are ignored here, so two tags with different ids but the same title
        // and state are equal.
        return title == other.title && isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal tags hash alike; a null title
        // contributes 0.
        return 31 * (title?.hashCode() ?: 0) + isSelected.hashCode()
    }

    fun onClick() {
        onClickListener?.invoke()
    }

}
