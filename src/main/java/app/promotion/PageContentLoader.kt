/*
 * Loads a page's sections from the content repository by page id and converts them into section UI
 * models in one suspend call.
 */
package app.promotion

import app.data.ContentRepository
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper

class PageContentLoader(
    private val contentRepository: ContentRepository,
    private val sectionUiModelHelper: SectionUiModelHelper
) {

    suspend fun getPageContent(pageId: String): List<SectionUiModel> {
        return contentRepository.getPageSections(pageId).let { sectionUiModelHelper.build(it) }
    }
}
