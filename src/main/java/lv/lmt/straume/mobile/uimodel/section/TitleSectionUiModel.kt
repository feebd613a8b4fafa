/*
 * Section model for a plain title, and both of its fields can be reassigned.
 */
package lv.lmt.straume.mobile.uimodel.section

data class TitleSectionUiModel(
    override var id: Int,
    var title: String
) : SectionUiModel
