/*
 * Adapts the shared video details view model to the VOD screen. Every dependency goes to the
 * VideoDetailsViewModel base, and the members here only give its state other names. The base takes
 * settingsRepository before analyticsTracker and promotionUiModelHelper before pageContentLoader,
 * unlike this constructor, so reordering either list needs care.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.data.SettingsRepository
import app.promotion.ContentUiModelHelper
import app.promotion.PageContentLoader
import app.promotion.PromotionUiModelHelper
import app.viewmodel.coroutines.VideoDetailsViewModel
import app.watch.ProfileWatchRepository
import app.watch.WatchTimeUpdater
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Playable
import ui.AnalyticsTracker
import ui.ProgressCalculator

/**
 * Details of one video on demand. The fragment loads it through loadContent (LoadContentContinuation)
 * on this view model's dispatcher.
 */
class VodDetailsViewModel(
    @JvmField val dispatcher: CoroutineDispatcher,
    contentRepository: ContentRepository,
    val analyticsTracker: AnalyticsTracker,
    settingsRepository: SettingsRepository,
    promotionsRepository: PromotionsRepository,
    contentUiModelHelper: ContentUiModelHelper,
    pageContentLoader: PageContentLoader,
    promotionUiModelHelper: PromotionUiModelHelper,
    val watchChecker: ProgressCalculator,
    val profileWatchRepository: ProfileWatchRepository,
    watchTimeUpdater: WatchTimeUpdater,
    val contentUseCase: GetContentUseCase,
) : VideoDetailsViewModel(
    dispatcher,
    contentRepository,
    settingsRepository,
    analyticsTracker,
    promotionsRepository,
    contentUiModelHelper,
    promotionUiModelHelper,
    pageContentLoader,
    watchChecker,
    profileWatchRepository,
    watchTimeUpdater,
    contentUseCase,
) {
    /** The player's motion layout progress, kept while the view is gone. */
    @JvmField
    var motionProgress = 0f

    @JvmField
    val loading: MutableLiveData<Boolean> = loadingState

    /**
     * This getter reads loadingState on each access, so it and loading name the same LiveData.
     */
    val isLoading: MutableLiveData<Boolean>
        get() = loadingState

    /**
     * Returns the base's mutableContent itself, so values set through either name are seen by
     * both.
     */
    val contentState: MutableLiveData<Content>
        get() = mutableContent

    /** Publishes the loaded video's promotion. */
    suspend fun loadPlayable(playable: Playable) {
        // Suspends until the base's processPromotionData returns, so callers need a coroutine.
        processPromotionData(playable)
    }
}
