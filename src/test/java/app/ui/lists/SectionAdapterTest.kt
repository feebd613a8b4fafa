/*
 * Drives SectionAdapter directly through onCreateViewHolder and onBindViewHolder, or through a
 * measured and laid-out RecyclerView when a row needs a real adapter position. The
 * CtaClickListener records only section clicks, as "id/title/layout" strings in clicks, and
 * ignores every other callback. The tests cover the view type chosen for each section kind, the
 * refusal of an unknown kind, the arguments a "see more" click sends, and what a holder keeps when
 * it is rebound to another section.
 */
package app.ui.lists

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseListBinding
import app.databinding.ItemContainerBinding
import app.databinding.SectionBaseBinding
import app.promotion.CtaClickListener
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.section.AlgorithmSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.DescriptionSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.MenuSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import lv.lmt.straume.mobile.uimodel.section.TitleSectionUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A CMS page's sections are drawn by their kind, and a row's "see more" opens its section grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SectionAdapterTest {

    private val clicks = mutableListOf<String>()
    private val adapter = SectionAdapter(object : CtaClickListener {
        override fun onPageClicked(pageId: String, pageTitle: String?) = Unit
        override fun onPromotionImpression(promotionId: Int) = Unit
        override fun onSectionClicked(sectionId: Int, sectionTitle: String?, sectionLayout: Section.Layout) {
            clicks += "$sectionId/$sectionTitle/$sectionLayout"
        }
        override fun onContentClicked(contentUiModel: ContentUiModel, sectionLayout: Section.Layout) = Unit
        override fun onPromotionLinkClicked(url: String) = Unit
        override fun onPromotionClicked(id: Int) = Unit
    })
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /**
     * Creates the holder for the row's view type and binds it at once, without a RecyclerView, so
     * the holder never gets an adapter position.
     */
    private fun bound(position: Int): RecyclerView.ViewHolder =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

    /** The adapter in a laid-out list, so its rows have positions. */
    private fun laidOut(): RecyclerView {
        val list = RecyclerView(parent.context)
        list.layoutManager = LinearLayoutManager(parent.context)
        list.adapter = adapter
        // The exact 1000 by 2000 specs give the list a fixed size to lay out the rows the tests
        // look up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun eachSectionKindGetsItsOwnRowAndAnUnknownKindIsRejected() {
        val unknown = object : SectionUiModel { override val id = 9 }
        adapter.submitList(listOf(
            TitleSectionUiModel(1, "Top"),
            AlgorithmSectionUiModel(2, "Row", Section.Layout.HORIZONTAL, emptyList()),
            AlgorithmSectionUiModel(3, "Slider", Section.Layout.SPECIAL_CONTENT_SLIDER, emptyList()),
            DescriptionSectionUiModel(4, "Terms", "a</br>b", false),
            unknown))

        // The two algorithm sections differ only by layout yet get types 2 and 7, so the layout
        // chooses the row kind; the unknown section gets 0.
        assertEquals(listOf(1, 2, 7, 4, 0), (0..4).map { adapter.getItemViewType(it) })
        assertEquals("Top", (bound(0) as SectionAdapter.TitleViewHolder).binding.let { (it as ItemContainerBinding).listTitle.text.toString() })
        // "</br>" is read as a line break.
        assertEquals("a\nb", ((bound(3) as SectionAdapter.DescriptionViewHolder).binding as SectionBaseBinding).description.text.toString())
        // Type 0 comes back from getItemViewType, but creating a holder for it throws.
        assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)) }
    }

    @Test
    fun seeMoreOpensTheSectionWithAnEmptyTitleForAnUntitledRow() {
        adapter.submitList(listOf(AlgorithmSectionUiModel(5, null, Section.Layout.WIDE, emptyList())))

        // Laid out so the holder at position 0 exists and has a position when its click is
        // handled.
        val list = laidOut()
        ((list.findViewHolderForAdapterPosition(0) as SectionAdapter.AlgorithmViewHolder).binding as BaseListBinding).seeMore.performClick()

        // Interpolating a null title would give "5/null/WIDE", so the empty middle shows the
        // adapter passes an empty title.
        assertEquals(listOf("5//WIDE"), clicks)
    }

    /** A holder rebound from a rotating slider to a hero keeps no listener of the slider, so a drag rotates nothing. */
    @Test
    fun aReboundPromotionRowDropsTheOldSlidersRotation() {
        adapter.submitList(listOf(
            PromotionSectionUiModel(1, null, PromotionSection.Visual.MEDIUM, true, emptyList(), 60_000),
            PromotionSectionUiModel(2, null, PromotionSection.Visual.HERO, true, emptyList(), 60_000)))
        // Material components in the slider layout generally need a Material Components theme in
        // order to inflate.
        val themed = FrameLayout(android.view.ContextThemeWrapper(parent.context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val holder = adapter.onCreateViewHolder(themed, adapter.getItemViewType(0)) as SectionAdapter.PromotionSectionSliderViewHolder
        // The same holder is bound to the MEDIUM slider and then to the HERO row, as happens when
        // a holder is recycled.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // This is the job after the rebind; the assertion holds only if the drag starts no new
        // rotation.
        val rotation = holder.autoRotateJob

        holder.binding.pagerPromo.beginFakeDrag()

        assertSame(rotation, holder.autoRotateJob)
    }

    /** A menu or description row rebound to a section whose title is hidden shows no title of the section before. */
    @Test
    fun aRowReboundToAnUntitledSectionDropsTheOldTitle() {
        adapter.submitList(listOf(
            MenuSectionUiModel(1, "Genres", emptyList(), true),
            MenuSectionUiModel(2, "Hidden", emptyList(), false),
            DescriptionSectionUiModel(3, "Terms", "text", true),
            DescriptionSectionUiModel(4, "Hidden", "text", false)))

        // Laid out so that positions 0 and 2 have bound holders to look up.
        val list = laidOut()
        val menu = list.findViewHolderForAdapterPosition(0) as SectionAdapter.MenuViewHolder
        // Each holder, first bound at a titled position, is rebound by hand to the hidden-title
        // section right after it, as recycling would do.
        adapter.onBindViewHolder(menu, 1)
        val description = list.findViewHolderForAdapterPosition(2) as SectionAdapter.DescriptionViewHolder
        adapter.onBindViewHolder(description, 3)

        // GONE, rather than unchanged, shows that the rebind cleared the title set by the first
        // bind.
        assertEquals(View.GONE, menu.binding.labelTextView.visibility)
        assertEquals(View.GONE, description.binding.sectionTitleText.visibility)
    }
}
