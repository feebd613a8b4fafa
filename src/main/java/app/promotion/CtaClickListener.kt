package app.promotion

import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel

/**
 * What a screen does with the taps and impressions of its content, sections, pages and
 * promotions.
 */
interface CtaClickListener {
    fun onPageClicked(pageId: String, pageTitle: String?)

    fun onPromotionImpression(promotionId: Int)

    fun onSectionClicked(sectionId: Int, sectionTitle: String?, sectionLayout: Section.Layout)

    fun onContentClicked(contentUiModel: ContentUiModel, sectionLayout: Section.Layout)

    fun onPromotionLinkClicked(url: String)

    fun onPromotionClicked(id: Int)
}
