/*
 * Holds what one list row shows (id, title, text, badge, icon), plus color resource ids, a click
 * callback and observable text fields. The secondary constructor applies the primary constructor's
 * defaults for each bit set in its mask. onClick forwards to whatever listener is stored at that
 * moment. equals and hashCode use the same five fields, so a row's callback, colors and
 * observables never affect comparisons.
 */
package lv.lmt.straume.mobile.uimodel

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField

import lv.lmt.lmtapplication.R

/**
 * isTitle and onClickListener are nullable but have non-null defaults (false and an empty lambda),
 * so only an explicit null makes them null.
 */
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

    /**
     * The default-argument call as Java callers write it: each set bit of [mask] (bit 0 for the
     * first argument, up to bit 11 for the last) leaves that argument at its default.
     */
    constructor(
        id: Int?,
        isTitle: Boolean?,
        title: String?,
        onClickListener: (() -> Unit)?,
        titleColorId: Int,
        badgeText: String?,
        badgeTextColorId: Int,
        badgeBackground: Drawable?,
        iconResource: Int?,
        text: String?,
        observableText: ObservableField<String>?,
        observableTitle: ObservableField<String>?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) false else isTitle,
        if (mask and 4 != 0) null else title,
        if (mask and 8 != 0) ({}) else onClickListener,
        if (mask and 16 != 0) R.color.cl_white else titleColorId,
        if (mask and 32 != 0) null else badgeText,
        if (mask and 64 != 0) R.color.colorBadgeGreyText else badgeTextColorId,
        if (mask and 128 != 0) null else badgeBackground,
        if (mask and 256 != 0) null else iconResource,
        if (mask and 512 != 0) null else text,
        if (mask and 1024 != 0) null else observableText,
        if (mask and 2048 != 0) null else observableTitle
    )

    fun onClick() {
        // A null listener is skipped; with the default empty lambda the click does nothing.
        onClickListener?.invoke()
    }

    // Equality only looks at the displayed content, not at listeners, colors or observables.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is ListItemUiModel) return false
        // isTitle is also ignored, so a title row and a plain row with the same five fields
        // compare equal.
        return id == other.id && title == other.title && badgeText == other.badgeText &&
            text == other.text && iconResource == other.iconResource
    }

    override fun hashCode(): Int {
        // Nulls count as 0. For example, id 2 with all else null gives 2·31⁴ = 1847042.
        var result = id ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (iconResource ?: 0)
        return result
    }
}
