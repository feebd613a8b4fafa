/*
 * Turns promotion sections from the API into UI models for display. buildSectionUiModel reads the
 * settings to get the auto-rotation interval, then calls buildUiModel for each promotion with the
 * section's visual. buildUiModel sorts each promotion's call-to-action target by type, and hands
 * content targets to ContentUiModelHelper.
 */
package app.promotion

import app.data.SettingsRepository
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.section.Promotion
import lv.lmt.straume.common.api.model.section.PromotionLink
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionSectionUiModel

class PromotionUiModelHelper(
    private val contentUiModelHelper: ContentUiModelHelper,
    private val settingsRepository: SettingsRepository
) {
    suspend fun buildUiModel(promotion: Promotion, visual: PromotionSection.Visual): PromotionItemUiModel {
        // Each safe cast yields null when cta is not of that type, so only the matching setters
        // get a value; a Content cta is first built into its own UI model with an empty list.
        val uiModel = PromotionItemUiModel.Builder()
            .withPromotion(promotion)
            .withContentUiModel((promotion.cta as? Content)?.let { contentUiModelHelper.buildUiModel(it, emptyList()) })
            .withPage(promotion.cta as? Page)
            .withPromotionLink(promotion.cta as? PromotionLink)
            .withSectionVisual(visual)
            .build()
        return uiModel
    }

    suspend fun buildSectionUiModel(promotionSection: PromotionSection): PromotionSectionUiModel {
        val settings = settingsRepository.getSettings()
        // Seconds become milliseconds as a Long, so 5 gives 5000.
        val milliseconds = settings.promotion_autorotate_seconds * 1000L

        // The promotions are built one after another in list order, and all of them share the
        // section's visual.
        return PromotionSectionUiModel.Builder()
                .withPromotionSection(promotionSection)
                .withAutoRotationInterval(milliseconds)
                .withPromotionItemUiModels(promotionSection.promotion.map { buildUiModel(it, promotionSection.visual) })
                .build()
    }

}
