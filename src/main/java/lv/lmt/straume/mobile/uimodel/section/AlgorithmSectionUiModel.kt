/*
 * A section showing a list of content items under an optional title, laid out vertically unless
 * layout is reassigned.
 */
package lv.lmt.straume.mobile.uimodel.section

import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel

data class AlgorithmSectionUiModel(
        override var id: Int,
        val title: String?,
        var layout: Section.Layout = Section.Layout.VERTICAL,
        val contents: List<ContentUiModel>,
) : SectionUiModel
