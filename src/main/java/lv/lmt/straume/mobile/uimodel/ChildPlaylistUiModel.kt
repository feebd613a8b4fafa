/*
 * Groups a playlist's optional title and its content items under a mutable id.
 */
package lv.lmt.straume.mobile.uimodel

data class ChildPlaylistUiModel(
    var id: Int,
    val title: String?,
    val contents: List<ContentUiModel>
)
