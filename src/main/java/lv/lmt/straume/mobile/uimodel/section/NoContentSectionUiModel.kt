/*
 * Marks a section without content; its id defaults to -1.
 */
package lv.lmt.straume.mobile.uimodel.section

data class NoContentSectionUiModel(override val id: Int = -1) : SectionUiModel
