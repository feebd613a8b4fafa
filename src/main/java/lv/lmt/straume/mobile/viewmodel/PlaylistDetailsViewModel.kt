/*
 * Holds the screen state for a playlist details view and builds content list items from a playlist
 * or from recommendations. Subtitles carry a minute count only for non-playlist items. Loaded
 * lists are published through MutableLiveData, and fields such as scrollOffset and
 * descriptionExpansion keep view state that the fragment reads back directly.
 */
package lv.lmt.straume.mobile.viewmodel

import ui.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import kotlinx.coroutines.CoroutineDispatcher
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.PlaylistDetailsFragmentUiModel
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import lv.lmt.straume.mobile.view.ExpandableTextView
import app.data.ContentRepository
import app.data.PromotionsRepository
import content.usecase.GetContentUseCase
import app.viewmodel.coroutines.ContentViewModel

class PlaylistDetailsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val contentDataRepository: ContentRepository,
    private val contentUiModelHelper: ContentUiModelHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val promotionsRepository: PromotionsRepository,
    private val promotionUiModelHelper: PromotionUiModelHelper,
    private val getContentUseCase: GetContentUseCase
) :
    ContentViewModel(analyticsTracker, getContentUseCase) {

    val videoDetails = MutableLiveData<VideoDetailsUiModel?>()
    val contentsState = MutableLiveData<List<ContentUiModel>>()
    /**
     * Expanded or collapsed state of the description, kept here so the view can restore it.
     */
    @JvmField
    var descriptionExpansion: ExpandableTextView.State? = null

    val relatedContents = MutableLiveData<List<ContentUiModel>>()
    @JvmField
    val relatedContentsView: LiveData<List<ContentUiModel>> = relatedContents

    val promotionItem = MutableLiveData<PromotionItemUiModel>()
    @JvmField
    val promotionItemView: LiveData<PromotionItemUiModel> = promotionItem

    @JvmField
    val favoriteEvents = MutableLiveData<Event<Boolean>>()
    /**
     * Last scroll offset of the screen, restored by the view when it is recreated.
     */
    @JvmField
    var scrollOffset: Float = 0f

    @JvmField
    val playlistDetails = MutableLiveData<PlaylistDetailsFragmentUiModel>()

    /**
     * Null when no video details have been set.
     */
    fun getVideoId(): Int? = videoDetails.value?.id

    /**
     * Returns null when the playlist has no contents. Otherwise it returns one model per item, in
     * the playlist's order.
     */
    suspend fun buildContentModels(playlist: Playlist, context: Context): List<ContentUiModel>? {
        return playlist.contents?.map { item ->
            val duration = item.duration
            var formattedDuration: String? = null
            // The value is skipped when null or zero. Otherwise duration / 60L uses integer
            // division, so 125 gives 2 and 59 gives 0.
            if (item !is Playlist && (duration != null && duration != 0)) {
                // Playlist items should not contain duration
                formattedDuration = context.getString(lv.lmt.lmtapplication.R.string.playable_details_minutes, duration / 60L)
            }

            // The helper picks a builder that matches the item's type, and the subtitle and
            // category are then added on top of it.
            val builder = contentUiModelHelper.getBuilderForContent(item)
            builder.withSubtitle(formattedDuration).withCategory(item.category).build()
        }
    }


    /**
     * Publishes the built list to contentsState by setting value, so it must run on the main
     * thread.
     */
    suspend fun loadRelatedContents(mainContentId: Int) {
        val relatedContentsData: List<Content>? = contentDataRepository.getRecommendations(mainContentId)
            contentsState.value = contentUiModelHelper.buildList(relatedContentsData)
    }

    companion object {
        /**
         * Type names given as plain strings, without checks against any enum.
         */
        val SUPPORTED_TYPES = listOf("Series", "Season", "Playlist")
    }
}
