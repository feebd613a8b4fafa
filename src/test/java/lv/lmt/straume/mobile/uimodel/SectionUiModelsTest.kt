/*
 * Checks three rules of the section UI models: the search page prepends a no-content section when
 * all its sections are wide, a promotion item decides when to show its button, and the promotion
 * builder derives the image URL and call-to-action from an API Promotion. Models are built with
 * positional constructors. promotionItem() fixes every argument except the CTA type, the button
 * text and the visual.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.Promotion
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.NoContentSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import lv.lmt.straume.mobile.uimodel.section.TitleSectionUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SectionUiModelsTest {

    @Test
    fun searchPageWithOnlyWideSectionsGetsANoContentSectionInFront() {
        // The data class copy lets the second wide section differ only in its id.
        val wide = AlgorithmSectionUiModel(1, "a", Section.Layout.WIDE, emptyList())
        val wide2 = wide.copy(id = 2)
        // When every section is WIDE, a NoContentSectionUiModel goes in front and the originals
        // follow in their order.
        assertEquals(listOf(NoContentSectionUiModel(), wide, wide2), SearchPageUiModel("x", listOf(wide, wide2)).sectionUiModelList)

        val mixed = listOf(wide, TitleSectionUiModel(3, "t"))
        // assertSame shows that any other list is returned as the same instance, not copied; one
        // non-wide section is enough to skip the prefix.
        assertSame(mixed, SearchPageUiModel("x", mixed).sectionUiModelList)
        val vertical = listOf(wide.copy(layout = Section.Layout.VERTICAL))
        assertSame(vertical, SearchPageUiModel("x", vertical).sectionUiModelList)
        // An empty list gets no prefix, so the all-wide rule needs at least one section.
        assertTrue(SearchPageUiModel("x", emptyList()).sectionUiModelList.isEmpty())
    }

    /**
     * The visual defaults to HERO, the only visual under which these cases show a button.
     */
    private fun promotionItem(ctaType: CtaType, buttonText: String?, visual: PromotionSection.Visual? = PromotionSection.Visual.HERO) =
        PromotionItemUiModel(1, "t", "d", 2, ctaType, buttonText, null, null, null, null, visual)

    @Test
    fun promotionButtonShowsOnlyInHeroForContentOrALinkOrPageWithText() {
        // CONTENT shows its button even without button text.
        assertTrue(promotionItem(CtaType.CONTENT, null).showButton())
        assertTrue(promotionItem(CtaType.PROMOTION_LINK, "Go").showButton())
        assertTrue(promotionItem(CtaType.PAGE, "Go").showButton())
        // An empty string counts as no text for a link, just as null does for a page.
        assertFalse(promotionItem(CtaType.PROMOTION_LINK, "").showButton())
        assertFalse(promotionItem(CtaType.PAGE, null).showButton())
        // NONE never shows a button, even with text.
        assertFalse(promotionItem(CtaType.NONE, "Go").showButton())
        // Without a visual, neither the button nor the title is shown, whatever the CTA.
        assertFalse(promotionItem(CtaType.CONTENT, "Go", visual = null).showButton())
        assertFalse(promotionItem(CtaType.CONTENT, "Go", visual = null).showTitle())
    }

    @Test
    fun promotionBuilderTakesTheFirstPromotionImageAndDefaultsAMissingCta() {
        val images = listOf(
            ApiImage(fullPath = "landscape"),
            ApiImage(fullPath = "promo1", layout = "promotion"),
            ApiImage(fullPath = "promo2", layout = "promotion")
        )
        val item = PromotionItemUiModel.Builder()
            .withPromotion(Promotion(5, "t", "d", "Go", images, null, null, null))
            .build()
        assertEquals("promo1", item.imageUrl)
        // A null CTA id becomes -1 and a null type becomes NONE, so the "Go" text alone shows no
        // button.
        assertEquals(-1, item.ctaId)
        assertEquals(CtaType.NONE, item.ctaType)
        assertFalse(item.showButton())

        val noImages = PromotionItemUiModel.Builder()
            .withPromotion(Promotion(5, "t", "d", "Go", listOf(ApiImage()), 7, CtaType.PAGE, null))
            .build()
        // An image without the promotion layout leaves imageUrl null, while the given CTA id 7 is
        // copied.
        assertNull(noImages.imageUrl)
        assertEquals(7, noImages.ctaId)
    }
}
