/*
 * Turns a nullable list of API sections into section UI models, dropping those with nothing to
 * show. build filters the list, then sectionToUiModel maps each section by its concrete type.
 * Description, title and menu models are built here, algorithm section contents go through
 * ContentUiModelHelper, and promotion sections are handed to PromotionUiModelHelper. The channel
 * list is fetched only for algorithm sections that contain an EpgItem, and it is passed to every
 * content build in that section.
 */
package lv.lmt.straume.mobile.uimodel.section

import app.channels.ChannelSource
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.section.AlgorithmSection
import lv.lmt.straume.common.api.model.section.DescriptionSection
import lv.lmt.straume.common.api.model.section.MenuSection
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.api.model.section.TitleSection
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.MenuItemUiModel
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper

class SectionUiModelHelper(
    private val contentUiModelHelper: ContentUiModelHelper,
    private val promotionUiModelHelper: PromotionUiModelHelper,
    private val getAllChannelsUseCase: ChannelSource
) {

    /** Convert list of Sections to list of SectionUiModels */
    suspend fun build(
        sections: List<Section>?,
        rotateTitleWithTotal: Boolean = false
    ): List<SectionUiModel> {
        // A null input gives an empty result rather than an error.
        if (sections == null) return emptyList()

        // Keep only sections that have something to show
        fun Section.isValid() = when (this) {
            is AlgorithmSection -> !contents.isNullOrEmpty()
            is PromotionSection -> !promotion.isEmpty()
            is TitleSection -> !title.isNullOrEmpty()
            is MenuSection, is DescriptionSection -> true
            else -> false
        }

        // Filtering first means that types outside the five handled never reach sectionToUiModel,
        // so its else branch is not reached from here.
        return sections
            .filter { it.isValid() }
            .map { sectionToUiModel(it, rotateTitleWithTotal) }
    }

    /** Convert Section to SectionUiModel */
    private suspend fun sectionToUiModel(
        section: Section,
        rotateTitleWithTotal: Boolean
    ): SectionUiModel = when (section) {
        is DescriptionSection ->
            DescriptionSectionUiModel(section.id, section.title, section.description, section.showTitle)

        is TitleSection ->
            TitleSectionUiModel(section.id, section.title ?: "")

        is AlgorithmSection -> {
            // These types are collected only to decide whether the channel fetch below is needed.
            val contentTypes = section.contents.orEmpty().filterNotNull().map { it.type }
            val E_EPG_ITEM = "EpgItem"
            val E_SHOW_MORE_CARD = "ShowMoreCard"

            // Contents typed ["EpgItem", "Movie"] cause one fetchChannels call, while a section
            // with no EpgItem passes an empty list on.
            val allChannels = if (contentTypes.contains(E_EPG_ITEM))
                getAllChannelsUseCase.fetchChannels(true, listOf("onAir")) else emptyList()

            // A section with code "myRecords" gets id -7 instead of its own id, and the show-more
            // card uses that id too.
            val id = if (section.code == "myRecords") -7 else section.id
            // With showTitle and rotateTitleWithTotal set, title "Films" with meta.total 12
            // becomes "Films (12)", and a missing meta gives "(0)". When showTitle is false, the
            // title is null.
            val title = if (section.showTitle) {
                if (rotateTitleWithTotal) {
                    "${section.title} (${section.meta?.total ?: 0})"
                } else {
                    section.title
                }
            } else null

            // Null entries are dropped, and each content is built with the same channel list.
            val contents = section.contents.orEmpty().filterNotNull().map {
                contentUiModelHelper.buildUiModel(it, allChannels)
            }

            // Determine if a "Show More" card should be appended
            val showMoreButton = section.layout != Section.Layout.WIDE &&
                    section.layout != Section.Layout.SPECIAL_CONTENT_SLIDER &&
                    (section.meta?.lastPage ?: 0) > 1

            // The show-more card is added at the end for a VERTICAL or null layout with
            // meta.lastPage 3, for example. WIDE, SPECIAL_CONTENT_SLIDER, or a lastPage of 1 or
            // missing adds no card. The card takes the raw section title, not the title with the
            // total.
            fun contentsWithShowMore() =
                contents + ContentUiModel.Builder()
                    .withId(id)
                    .withTitle(section.title)
                    .withContentType(E_SHOW_MORE_CARD)
                    .build()

            // A null layout falls back to VERTICAL.
            AlgorithmSectionUiModel(
                id, title, section.layout ?: Section.Layout.VERTICAL,
                if (showMoreButton) contentsWithShowMore() else contents
            )
        }

        is MenuSection -> {
            // The menu model's id comes from menuId, not from the section id.
            val id = section.menuId
            val title = section.title
            // A missing page title or a missing 16:9 image gives an empty string, and the page id
            // is converted to text.
            val items = section.menu.pageList.map {
                MenuItemUiModel(
                    it.title ?: "",
                    it.images?.firstOrNull(ApiImage::isPage16x9Image)?.fullPath ?: "",
                    it.id.toString()
                )
            }

            MenuSectionUiModel(id, title, items, section.showTitle)
        }

        is PromotionSection ->
            promotionUiModelHelper.buildSectionUiModel(section)

        else -> throw IllegalStateException()
    }
}
