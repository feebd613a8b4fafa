/*
 * Turns a smart page, loaded by slug, into a list of section UI models for the screen and keeps it
 * current while the repository flow emits. Each emission is built into sections, with a tag row
 * and a TV pack logo put at the head. The loading, empty and section LiveData are then updated,
 * and a LOAD event is logged for every promotion on the page. The page id from the latest emission
 * becomes the campaign id that the promotion referrer methods hand to the promotions repository.
 */
package lv.lmt.straume.mobile.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.PromotionActionType
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.mobile.uimodel.TagUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper
import lv.lmt.straume.mobile.uimodel.section.TagRowUiModel
import lv.lmt.straume.mobile.uimodel.section.TitleSectionUiModel
import lv.lmt.straume.mobile.uimodel.section.TvPackLogoSectionUiModel
import usecase.profile.ProfileStore
import app.data.ContentRepository
import app.data.PromotionsRepository
import viewmodel.PromotionReferrer
import viewmodel.ReferrerScreen

class PageViewModel(
    private var contentRepository: ContentRepository,
    private val sectionUiModelHelper: SectionUiModelHelper,
    private val promotionsRepository: PromotionsRepository,
    private val favoritesRepository: ProfileStore
) : ReferrerScreen(), PromotionReferrer {

    /**
     * Fixed call-to-action type returned to the promotion referrer, so promotions logged here are
     * marked as coming from a page.
     */
    private val ctaType: CtaType = CtaType.PAGE

    /**
     * Null until the first emission arrives, so getCampaignId returns null for anything logged
     * before that.
     */
    private var pageId: Int? = null
    private val sectionsData = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = sectionsData

    private val emptyState = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = emptyState

    /**
     * Same object as scrollStateView, exposed both writable and read-only.
     */
    val scrollStates = MutableLiveData<HashMap<Int, Parcelable>>()
    val scrollStateView: LiveData<HashMap<Int, Parcelable>> = scrollStates

    /**
     * Carries the id of a clicked tag as a one-shot Event, set from the listener each TagUiModel
     * gets in loadPage.
     */
    val tagClicks = MutableLiveData<Event<Int>>()
    val tagClickEvents: MutableLiveData<Event<Int>> = tagClicks

    fun loadPage(slug: String) = viewModelScope.launch(exceptionHandler) {
        // A spinner shows only when no result has been seen yet (null) or the last page was empty;
        // reloading a page that had content keeps the current sections visible without one.
        loadingState.value = isEmpty.value ?: true
        contentRepository.getSmartPageFlow(slug)
            .collect {
                // Runs on every emission of the flow, so favorites are fetched again each time the
                // page updates.
                if (slug == "favorites") {
                    // Fetch favorites when the favorites page is loaded
                    favoritesRepository.source.getFavorites()
                }

                val sections = sectionUiModelHelper.build(sections = it.sections).toMutableList()
                // Inserted at index 0 before the tag row, so when both exist the tag row ends up
                // first and the logo section second.
                it.tvPack?.let { tvPack ->
                    sections.add(
                        0,
                        TvPackLogoSectionUiModel(
                            id = tvPack.id,
                            title = tvPack.description,
                            packLogoUrl = tvPack.logo?.fullPath,
                            packImageUrl = tvPack.banner?.fullPath
                        )
                    )
                }
                it.tags?.let { tags ->
                    if (tags.isNotEmpty()) {
                        // Every tag starts unselected; a click only reports the tag id through
                        // tagClicks.
                        sections.add(
                            0,
                            TagRowUiModel(
                                tags.map { tag ->
                                    TagUiModel(
                                        id = tag.id,
                                        title = tag.title,
                                        isSelected = false,
                                        onClickListener = {
                                            tagClicks.value = Event(tag.id)
                                        }
                                    )
                                }
                            )
                        )
                    }
                }

                sectionsData.value = sections

                // Title sections alone count as empty, e.g. [TitleSection] gives true. A page with
                // only a tag row or TV pack logo is not empty.
                emptyState.value = sections.isEmpty() || sections.all { section ->
                    section is TitleSectionUiModel
                }
                loadingState.value = false

                pageId = it.id
                // Uses the raw API sections, not the built UI models, so each promotion is logged
                // once per emission.
                it.sections?.let { sections ->
                    sections.filterIsInstance(PromotionSection::class.java)
                        .forEach { section ->
                            section.promotion.forEach { promotion ->
                                logPromo(promotion.id, PromotionActionType.LOAD)
                            }
                        }
                }
            }
    }

    override fun getService(): PromotionsRepository = promotionsRepository

    /**
     * Id of the most recently loaded page.
     */
    override fun getCampaignId(): Int? = pageId

    override fun getCtaType(): CtaType = ctaType

    override fun logPromo(promoId: Int, actionType: PromotionActionType) {
        super.logPromo(promoId, actionType)
    }
}
