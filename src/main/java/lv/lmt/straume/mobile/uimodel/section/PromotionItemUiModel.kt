/*
 * Holds the display data for one promotion and decides whether its title and call-to-action button
 * are shown. The nested Builder gathers a Promotion, its page, link, content and section visual in
 * any order. build then flattens them into the immutable model, keeping only the page title, the
 * link url and the first promotion image path.
 */
package lv.lmt.straume.mobile.uimodel.section

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.Promotion
import lv.lmt.straume.common.api.model.section.PromotionLink
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.mobile.uimodel.ContentUiModel

data class PromotionItemUiModel(
    val id: Int,
    val title: String?,
    val description: String?,
    val ctaId: Int,
    val ctaType: CtaType,
    val buttonText: String?,
    val imageUrl: String?,
    val content: ContentUiModel?,
    val pageTitle: String?,
    val promotionUrl: String?,
    val sectionVisual: PromotionSection.Visual?,
) {

    /**
     * The button is shown only in HERO sections. There, CONTENT always shows it, while
     * PROMOTION_LINK and PAGE also need a non-empty buttonText. For example, PAGE with buttonText
     * "" gives false, and NONE always gives false.
     */
    fun showButton(): Boolean = when  {
        sectionVisual != PromotionSection.Visual.HERO -> false
        ctaType == CtaType.CONTENT -> true
        ctaType == CtaType.PROMOTION_LINK && !buttonText.isNullOrEmpty() -> true
        ctaType == CtaType.PAGE && !buttonText.isNullOrEmpty() -> true
        else -> false
    }

    /**
     * A title is shown only for HERO; a null sectionVisual gives false.
     */
    fun showTitle(): Boolean = sectionVisual == PromotionSection.Visual.HERO

    /**
     * Each setter returns the same builder so calls can be chained. The setters touch separate
     * fields, so their order does not matter; a repeated call overwrites the earlier value.
     */
    class Builder {
        /**
         * Fixed at true, so build always passes title and description through unchanged.
         */
        private val hasText = true
        private var page: Page? = null
        private var images: List<ApiImage>? = null
        private var content: ContentUiModel? = null
        private var promotionLink: PromotionLink? = null
        private var id: Int = -1
        private var title: String? = ""
        private var description: String? = ""
        private var ctaId: Int = -1
        private var buttonText: String? = ""
        private var ctaType: CtaType = CtaType.NONE
        private var sectionVisual: PromotionSection.Visual = PromotionSection.Visual.HERO

        fun build(): PromotionItemUiModel =
            PromotionItemUiModel(
                id = id,
                title = if (hasText) title else null,
                description = if (hasText) description else null,
                content = content,
                pageTitle = page?.title,
                promotionUrl = promotionLink?.url,
                buttonText = buttonText,
                imageUrl = images?.firstOrNull { it.isPromotionImage() }?.fullPath,
                ctaId = ctaId,
                ctaType = ctaType,
                sectionVisual = sectionVisual,
            )

        fun withContentUiModel(content: ContentUiModel?) = this.apply {
            this.content = content
        }

        fun withPage(page: Page?) = this.apply {
            this.page = page
        }

        fun withPromotion(promotion: Promotion) = this.apply {
            this.id = promotion.id
            this.title = promotion.title
            this.description = promotion.description
            // A missing ctaId becomes -1 and a missing ctaType becomes NONE, matching the builder
            // defaults.
            this.ctaId = promotion.ctaId ?: -1
            this.ctaType = promotion.ctaType ?: CtaType.NONE
            this.images = promotion.images
            this.buttonText = promotion.buttonText
        }

        fun withPromotionLink(promotionLink: PromotionLink?) = this.apply {
            this.promotionLink = promotionLink
        }

        fun withSectionVisual(visual: PromotionSection.Visual) = this.apply {
            this.sectionVisual = visual
        }
    }
}
