/*
 * Holds a promotion section's display settings and its list of item models. Its Builder takes id,
 * title, visual and slider flag from a PromotionSection. The items and rotation interval are set
 * through their own calls, so build uses the defaults for any that are skipped.
 */
package lv.lmt.straume.mobile.uimodel.section

import lv.lmt.straume.common.api.model.section.PromotionSection

data class PromotionSectionUiModel(
    override var id: Int,
    val title: String?,
    var visual: PromotionSection.Visual,
    var isSlider: Boolean,
    var promotions: List<PromotionItemUiModel>,
    val autoRotationInterval: Long,
): SectionUiModel {
    /**
     * Computed once from the visual passed at construction, so later assignments to visual do not
     * change it. Because it is declared in the body, it is left out of the generated equals,
     * hashCode and copy.
     */
    var isHero: Boolean = visual == PromotionSection.Visual.HERO

    class Builder {
        private var isSlider: Boolean = false
        private var id: Int = -1
        private var title: String? = ""
        private var visual: PromotionSection.Visual = PromotionSection.Visual.HERO
        private var promotions: List<PromotionItemUiModel> = emptyList()
        /**
         * Used when withAutoRotationInterval is never called.
         */
        private var autoRotationInterval: Long = 5_000L

        fun build(): PromotionSectionUiModel =
            PromotionSectionUiModel(
                id = id,
                title = title,
                visual = visual,
                isSlider = isSlider,
                promotions = promotions,
                autoRotationInterval = autoRotationInterval,
            )

        fun withAutoRotationInterval(autoRotationInterval: Long) = this.apply {
            this.autoRotationInterval = autoRotationInterval
        }

        fun withPromotionItemUiModels(promotionItems: List<PromotionItemUiModel>) = this.apply {
            this.promotions = promotionItems
        }

        /**
         * Leaves promotions and autoRotationInterval untouched, so those still need
         * withPromotionItemUiModels and withAutoRotationInterval.
         */
        fun withPromotionSection(section: PromotionSection) = this.apply {
            this.id = section.id
            this.title = section.title
            this.visual = section.visual
            this.isSlider = section.isSlider
        }
    }
}
