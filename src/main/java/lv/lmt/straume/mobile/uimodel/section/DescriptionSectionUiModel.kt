/*
 * Holds a section's title, a show-title flag and description text, empty by default.
 */
package lv.lmt.straume.mobile.uimodel.section

data class DescriptionSectionUiModel(
    override var id: Int,
    val title: String?,
    var description: String = "",
    val shouldShowTitle: Boolean,
) : SectionUiModel
