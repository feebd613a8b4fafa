/*
 * Backs a video details screen by publishing details, recommendations, pack page sections and a
 * bottom promotion through LiveData, and acts as a promotion referrer whose campaign id is the id
 * of the published details. refreshContentData only works after videoDetailsData holds a value: it
 * refreshes restriction and watch progress on a copy, then triggers the recommendation and pack
 * page loads from that copy's id and pack. Watch progress has two steps: shouldResetProgress
 * compares remaining time with the credits length, and resetVideoProgress writes zero progress for
 * an id.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.data.SettingsRepository
import event.Event
import app.promotion.ContentUiModelHelper
import app.promotion.PageContentLoader
import app.promotion.PromotionUiModelHelper
import app.watch.ProfileWatchRepository
import app.watch.WatchTimeUpdater
import app.call.unwrap
import content.usecase.GetContentUseCase
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.PromotionActionType
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.common.api.model.section.PromotionSection
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModel
import ui.AnalyticsTracker
import ui.ProgressCalculator
import viewmodel.PromotionReferrer

abstract class VideoDetailsViewModel(
    private val scope: kotlinx.coroutines.CoroutineDispatcher,
    private val recommendationRepository: ContentRepository,
    private val settingsRepository: SettingsRepository,
    analyticsTracker: AnalyticsTracker,
    private val promotionRepository: PromotionsRepository,
    private val recommendationMapper: ContentUiModelHelper,
    private val promotionMapper: PromotionUiModelHelper,
    private val packPageUseCase: PageContentLoader,
    progressCalculator: ProgressCalculator,
    private val watchProgressUseCase: ProfileWatchRepository,
    private val watchProgressSaver: WatchTimeUpdater,
    private val creditsLoader: GetContentUseCase
) : ContentViewModel(analyticsTracker, creditsLoader), PromotionReferrer {
    /**
     * Source for the details exposed below; getCampaignId and refreshContentData both read its
     * current value.
     */
    val videoDetailsData = MutableLiveData<VideoDetailsUiModel>()
    @JvmField
    val videoDetails: LiveData<VideoDetailsUiModel> = videoDetailsData

    /**
     * Returns the same object as the videoDetails field.
     */
    fun getVideoDetails(): LiveData<VideoDetailsUiModel> = videoDetails

    private val sectionsData = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = sectionsData

    private val contentData = MutableLiveData<List<ContentUiModel>>()
    @JvmField
    val contents: LiveData<List<ContentUiModel>> = contentData

    private val promotionData = MutableLiveData<PromotionItemUiModel>()
    val promotion: LiveData<PromotionItemUiModel> = promotionData

    @JvmField
    val messageEvent = MutableLiveData<Event<String>>()
    @JvmField
    val playEpisodeEvent = MutableLiveData<Event<Int>>()

    override fun getService(): PromotionsRepository = promotionRepository

    /**
     * Null until videoDetailsData holds a value.
     */
    override fun getCampaignId(): Int? = videoDetailsData.value?.id

    override fun getCtaType(): CtaType = CtaType.CONTENT

    @JvmOverloads
    fun resetVideoProgress(id: Int? = mutableContent.value?.id) {
        viewModelScope.launch(defaultContext) {
            id?.let { dvrId ->
                // The interface declares no method: its defaults helper (mask 24 = default
                // finished and account id) makes the call.
                WatchTimeUpdater.WatchTimeUpdaterDefaults.updateWatchTime(watchProgressSaver, dvrId, 0, 0, false, 0, 24, null)
            }
        }
    }

    /**
     * The mapped list is assigned with value rather than postValue, and LiveData accepts value
     * only on the main thread.
     */
    fun loadRecommendations(id: Int) {
        viewModelScope.launch(defaultContext) {
            val recommendations = recommendationRepository.getRecommendations(id)
            contentData.value = recommendationMapper.buildList(recommendations)
        }
    }

    /**
     * Only bottom promotions are logged and shown; a playable with no promotion or a non-bottom
     * one leaves promotionData unchanged.
     */
    public suspend fun processPromotionData(playable: lv.lmt.straume.common.api.model.content.Playable) {
        val roll = playable.promotion ?: return
        if (roll.isBottom) {
            // Log promotion event for bottom promotions using Playable
            promotionRepository.log(
                roll.id,
                playable.id,
                CtaType.CONTENT,
                PromotionActionType.LOAD
            )

            val uiModel = promotionMapper.buildUiModel(roll, PromotionSection.Visual.MEDIUM)
            promotionData.value = uiModel
        }
    }

    fun refreshContentData() {
        viewModelScope.launch(defaultContext) {
            // Does nothing until details have been published. Copying keeps every field except
            // restriction and contentProgress.
            val data = videoDetailsData.value ?: return@launch
            val restriction = getRestrictionMessageResourceOrNull(mutableContent.value)
            val watchSeconds = watchProgressUseCase.getWatchSeconds(data.id)
            videoDetailsData.postValue(
                data.copy(
                    restriction = restriction,
                    contentProgress = watchSeconds,
                )
            )
            // loadRecommendations launches its own coroutine, so it does not block the pack page
            // load that follows in this one.
            loadRecommendations(data.id)
            loadPackPageData(data.tvPack)
        }
    }

    /**
     * Returns false without loading the content when no progress is saved. With totalSeconds 3000
     * and seconds 2950, percentLeft is 50; a credits length of 60 gives true, one of 40 gives
     * false.
     */
    suspend fun shouldResetProgress(videoId: Int): Boolean {
        val watchSeconds = watchProgressUseCase.getWatchSeconds(videoId)
        if (watchSeconds.seconds <= 0) return false
        val percentLeft = watchSeconds.totalSeconds - watchSeconds.seconds
        val content = creditsLoader.invoke(videoId, emptyList()).unwrap() as Playable
        // Progress is reset once the remaining time falls within the credits
        val credits = content.creditsLength ?: settingsRepository.getSettings().default_video_credits_length.toLong()
        return credits > percentLeft
    }

    /**
     * A null pack, or a pack without a page, returns without changing sectionsData; postValue lets
     * this run from any thread.
     */
    suspend fun loadPackPageData(pack: TvPack?) {
        if (pack == null) return
        val page = pack.page ?: return
        // The page id is passed as its string form.
        val sections = packPageUseCase.getPageContent(page.id.toString())
        sectionsData.postValue(sections)
    }
}
