/*
 * Supplies the content grid's page loader, which fetches pages of the section in currentPage with
 * no query.
 */
package lv.lmt.straume.mobile.viewmodel

import app.data.ContentRepository
import app.data.PromotionsRepository
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import app.viewmodel.coroutines.ContentGridViewModel
import lv.lmt.straume.common.api.model.content.Content

open class SectionGridViewModel(protected val contentRepository: ContentRepository, contentUiModelHelper: ContentUiModelHelper, promotionsRepository: PromotionsRepository, promotionUiModelHelper: PromotionUiModelHelper) : ContentGridViewModel(contentRepository, contentUiModelHelper, promotionsRepository, promotionUiModelHelper){

    /**
     * Starts at -1, and the loader reads it on every call, so it must hold the section before the
     * first page loads.
     */
    var currentPage:Int = -1

    override val loadContentFunc: suspend (Int) -> List<Content> = { page ->
        contentRepository.getSectionData(currentPage, page, null).data
    }
}
