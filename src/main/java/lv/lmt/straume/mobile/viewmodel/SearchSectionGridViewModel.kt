/*
 * Loads a search's results into the section grid: the inherited page loader is replaced so each
 * page request sends the section in currentPage, the page number and the query.
 */
package lv.lmt.straume.mobile.viewmodel

import app.data.ContentRepository
import app.data.PromotionsRepository
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import lv.lmt.straume.common.api.model.content.Content

class SearchSectionGridViewModel(contentRepository: ContentRepository, contentUiModelHelper: ContentUiModelHelper, promotionsRepository: PromotionsRepository, promotionUiModelHelper: PromotionUiModelHelper) : SectionGridViewModel(contentRepository, contentUiModelHelper, promotionsRepository, promotionUiModelHelper){

    /**
     * Empty until the caller sets it, and read on each page request, so it must be set before the
     * grid loads.
     */
    var query:String = ""

    // currentPage and query are read on every call, not when the loader is created.
    override val loadContentFunc: suspend (Int) -> List<Content> = { page ->
        contentRepository.getSectionData(currentPage, page, query).data
    }
}
