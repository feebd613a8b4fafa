package lv.lmt.straume.mobile.uimodel

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField

import lv.lmt.lmtapplication.R

data class ListItemUiModel(
    val id: Int? = null,
    val isTitle: Boolean? = false,
    val title: String? = null,
    var onClickListener: (() -> Unit)? = {},
    var titleColorId: Int = R.color.cl_white,
    var badgeText: String? = null,
    var badgeTextColorId: Int = R.color.colorBadgeGreyText,
    var badgeBackground: Drawable? = null,
    var iconResource: Int? = null,
    var text: String? = null,
    var observableText: ObservableField<String>? = null,
    var observableTitle: ObservableField<String>? = null
) {

    fun onClick() {
        // A null listener makes the click a no-op, and the default empty lambda does the same.
        onClickListener?.invoke()
    }

    // Equality only looks at the displayed content, not at listeners, colors or observables.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ListItemUiModel) return false
        // isTitle is not compared, so a title row and a normal row with identical content count as
        // equal.
        return id == other.id && title == other.title && badgeText == other.badgeText &&
            text == other.text && iconResource == other.iconResource
    }
}
