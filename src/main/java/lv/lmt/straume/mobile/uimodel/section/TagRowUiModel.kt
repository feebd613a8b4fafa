/*
 * Section model that wraps a list of tags shown as one row.
 */
package lv.lmt.straume.mobile.uimodel.section

import lv.lmt.straume.mobile.uimodel.TagUiModel

data class TagRowUiModel(
    val tags: List<TagUiModel>
) : SectionUiModel {
    /**
     * Every tag row has the same fixed id, -1.
     */
    override val id: Int = -1
}
