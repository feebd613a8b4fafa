/*
 * One linked social account box, whose title() uppercases with Locale.ROOT so the result is the
 * same in any device language.
 */
package lv.lmt.straume.mobile.uimodel

import java.util.Locale

data class SocialProfileStatusBoxUiModel(
    val id: Int = -1,
    val title: String,
    val linkCreatedAt: String?,
    val iconResource: Int? = null,
    val background: Int? = null,
    val canUnlink: Boolean = true
) {
    fun title(): String = title.uppercase(Locale.ROOT)
}
