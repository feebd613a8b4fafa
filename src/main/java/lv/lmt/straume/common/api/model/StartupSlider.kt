/*
 * One slide of the startup slider: an optional image URL and text.
 */
package lv.lmt.straume.common.api.model

data class StartupSlider(
    val imageUrl: String?,
    val text: String?
)
