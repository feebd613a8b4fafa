/*
 * Holds one season's number, text and episodes for display; the title defaults to empty.
 */
package lv.lmt.straume.mobile.uimodel

data class SeasonUiModel(
    val id: Int,
    val number: Int?,
    val title: String? = "",
    val description: String?,
    val episodeUiModelList: List<ContentUiModel>?
)
