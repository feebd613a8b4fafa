/*
 * Loads a live stream by id, exposes it with start and end times kept in step with a live-status
 * watcher, and lists a multiplex stream's cameras. loadStream fetches the content only while no
 * stream is held, publishes it to the base content fields and mutableLiveStream, and restarts the
 * watcher's timer for the id. liveStream is a mediator fed by mutableLiveStream and the watcher's
 * liveDates; a change in either runs updateLiveStream, which merges the latest of both. A play
 * click runs an access check that may post a play event.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.ContentViewModel
import app.viewmodel.coroutines.PlayStreamAccessCheck
import kotlinx.coroutines.CoroutineDispatcher
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.MultiplexLiveStream
import lv.lmt.straume.common.api.model.section.CtaType
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.support.LoggingExceptionHandler
import app.call.unwrap
import ui.AnalyticsTracker
import ui.LiveStatusWatcher
import content.usecase.GetContentUseCase
import event.Event
import viewmodel.PromotionReferrer

class LiveStreamViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val contentDataRepository: ContentRepository,
    private val contentUiModelHelper: ContentUiModelHelper,
    private val analyticsTracker: AnalyticsTracker,
    private val promotionsRepository: PromotionsRepository,
    private val streamsFinishHelper: LiveStatusWatcher,
    private val promotionUiModelHelper: PromotionUiModelHelper,
    private val getContentUseCase: GetContentUseCase,
) : ContentViewModel(
    analyticsTracker,
    getContentUseCase
), PromotionReferrer {

    override fun getService(): PromotionsRepository = promotionsRepository

    override fun getCtaType(): CtaType = CtaType.CONTENT

    /**
     * Taken from the raw loaded stream, so it is null until loadStream has published one.
     */
    override fun getCampaignId(): Int? = mutableLiveStream.value?.id

    val mutableLiveStream = MutableLiveData<LiveStreamUiModel?>()
    /**
     * Holds the stream with the watcher's dates applied; mutableLiveStream keeps the dates as
     * loaded.
     */
    private val liveStreamMediator = MediatorLiveData<LiveStreamUiModel?>()
    val liveStream: LiveData<LiveStreamUiModel?> = liveStreamMediator

    private val mutableContents = MutableLiveData<List<ContentUiModel>>()
    val contents: LiveData<List<ContentUiModel>> = mutableContents

    private val mutablePromotion = MutableLiveData<PromotionItemUiModel>()
    val promotion: LiveData<PromotionItemUiModel> = mutablePromotion

    private val mutableFirstEvent = MutableLiveData<Event<Boolean>>()

    private val mutableSecondEvent = MutableLiveData<Event<Boolean>>()

    /** Set by [PlayStreamAccessCheck] when the stream may be played. */
    val playStreamEvents: MutableLiveData<Event<Boolean>> get() = mutableFirstEvent
    /**
     * A read-only view of the same LiveData that playStreamEvents exposes.
     */
    val playEvents: LiveData<Event<Boolean>> = mutableFirstEvent
    val reloadEvents: LiveData<Event<Boolean>> = mutableSecondEvent

    /** A multiplex stream's cameras, one item per stream metadata entry (the item's id is the entry's). */
    val multiplexItems: LiveData<List<ContentUiModel>> = contents

    init {
        // Each callback passes the value that changed and lets the other default to its current
        // value, so every update merges the latest stream with the latest dates. As with any
        // MediatorLiveData, the sources are observed only while liveStream has an active observer.
        liveStreamMediator.addSource(streamsFinishHelper.liveDates) { updateLiveStream(actualDates = it) }
        liveStreamMediator.addSource(mutableLiveStream) { updateLiveStream(actualStream = it) }
    }

    // Takes over the live dates as the stream's start and end time when they differ
    private fun updateLiveStream(
        actualStream: LiveStreamUiModel? = mutableLiveStream.value,
        actualDates: LiveDates? = streamsFinishHelper.liveDates.value
    ) {
        // Dates arriving before any stream is loaded publish nothing.
        if (actualStream == null) {
            return
        }

        if (actualDates != null) {
            // Compared by millis, so two null times count as equal. Stream 1000 to 4000 with dates
            // 1000 to 5000 differs at the end and publishes 1000 to 5000.
            if (actualStream.startTime?.millis != actualDates.liveDateFrom?.millis ||
                actualStream.endTime?.millis != actualDates.liveDateTo?.millis) {

                // Both times are taken from the dates even when only one differs, so a null date
                // clears that time on the published copy.
                liveStreamMediator.value = actualStream.copy(
                    startTime = actualDates.liveDateFrom,
                    endTime = actualDates.liveDateTo
                )
            } else {
                liveStreamMediator.value = actualStream
            }
        } else {
            liveStreamMediator.value = actualStream
        }
    }

    /**
     * Fetches only while no stream is held; a later call reuses the held stream and only
     * republishes the merged value.
     */
    fun loadStream(context: Context, id: Int) {
        if (mutableLiveStream.value == null) {

            if (mutableLiveStream.value == null) {
                loadingState.value = true
            }

            // Restarts the watcher for this id before the fetch, so its dates can arrive while the
            // content is still loading.
            streamsFinishHelper.restartTimer(id)

            viewModelScope.launch(LoggingExceptionHandler("Error loading live stream", null)) {
                // The finally block clears the loading flag whether the fetch succeeds or throws.
                try {
                    val content = contentDataRepository.getContent(id, emptyList()).unwrap()
                    // Fills the base content fields before mutableLiveStream, which triggers the
                    // merged update.
                    postContent(content)
                    mutableLiveStream.value =
                        contentUiModelHelper.getLiveStreamUiModel(context, content)
                } finally {
                    loadingState.value = false
                }
            }
        } else {
            viewModelScope.launch(defaultContext) {
                updateLiveStream()
            }
        }
    }

    /** Holds the loaded content (as the selected one too) and, for a multiplex stream, its cameras. */
    private fun postContent(content: Content) {
        // The loaded content also becomes the selected content.
        mutableContent.value = content
        mutableSelectedContent.value = content
        // Only a multiplex stream writes mutableContents; other content leaves the previous list
        // in place.
        if (content is MultiplexLiveStream) {
            mutableContents.value = content.streamMetadataList.map {
                // Uses the entry's id as both item id and multiplex stream id; an entry without an
                // image gets no image list.
                ContentUiModel.Builder()
                    .withId(it.id)
                    .withContentType(content.type)
                    .withImages(it.image?.let { image -> listOf(image) })
                    .withTitle(it.name)
                    .withDescription(it.description)
                    .withMultiplexStreamId(it.id)
                    .build()
            }
        }
    }

    /**
     * Errors thrown by the access check go to exceptionHandler.
     */
    fun onPlayClicked() {
        viewModelScope.launch(exceptionHandler) {
            PlayStreamAccessCheck(this@LiveStreamViewModel)()
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
