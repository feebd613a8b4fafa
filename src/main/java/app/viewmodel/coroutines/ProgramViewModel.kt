/*
 * Shared logic for program (EPG) lists: it turns EpgItems into EpgItemUiModels and handles record
 * and reminder clicks. mapToUiModel combines the blackout, recording, reminder, time-window,
 * access, archive and progress checks into one item. Each click first passes checkAuthorization,
 * then launches on viewModelScope with the injected dispatcher plus exceptionHandler. After each
 * create or delete call, every item in mutableEpgItems is recomputed through updateRecordState or
 * updateReminderState. The delete confirmation is posted to observers through actionEvents.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.TvSubscriptionRepository
import app.epg.usecase.BlackoutChecker
import event.Event
import app.favorite.FavoriteRepository
import app.livedata.mutateListItemsAsync
import app.progress.ContentProgressByTypeSource
import app.recording.ProgramRecordingApi
import app.recording.RecordingChecker
import app.recording.SeriesRecordingApi
import app.reminder.ReminderChecker
import app.support.DateFormattingKt
import app.usecase.catchup.CatchUpUseCase
import app.util.getDurationSeconds
import app.util.loadContentProgress
import app.recording.status.ProgramRecordingStatusUseCase
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.common.model.AccessRightsCheckResult.Status
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.viewmodel.ContentActionViewModel.UiEvent
import session.SubscriptionChecker
import session.TvClientChecker
import ui.AnalyticsTracker
import ui.ChannelRecordingPolicy

abstract class ProgramViewModel(
    private val dispatcher: CoroutineDispatcher,
    val programRecordRepository: FavoriteRepository,
    val seriesRecordRepository: FavoriteRepository,
    private val recordingPolicy: RecordingChecker,
    private val reminderChecker: ReminderChecker,
    private val setReminderUseCase: FavoriteRepository,
    private val cancelReminderUseCase: FavoriteRepository,
    val programRecordingApi: ProgramRecordingApi,
    val seriesRecordingApi: SeriesRecordingApi,
    private val blackoutChecker: BlackoutChecker,
    private val timeChecker: ChannelRecordingPolicy,
    private val channelFilter: TvSubscriptionRepository,
    private val contentFlagChecker: CatchUpUseCase,
    private val progressCalculator: ContentProgressByTypeSource,
    private val catchupChecker: ProgramRecordingStatusUseCase,
    private val authorizationCheck: TvClientChecker,
    private val subscriptionCheck: SubscriptionChecker,
    analyticsTracker: AnalyticsTracker,
    getContentUseCase: GetContentUseCase,
) : ContentViewModel(analyticsTracker, getContentUseCase) {

    /** The context the EPG loads run in: the view model's error handler. */
    val baseContext: CoroutineContext
        get() = defaultContext

    /** This context with an error handler that runs onError before the error is handled as usual. */
    fun CoroutineContext.withErrorHandler(onError: (Throwable) -> Unit): CoroutineContext =
        this + CoroutineExceptionHandler { _, throwable ->
            onError(throwable)
            handleError(throwable)
        }

    /**
     * Only this class posts here, and observers read it through actionEvents.
     */
    private val mutableActionEvents = MutableLiveData<Event<UiEvent>>()
    val actionEvents: LiveData<Event<UiEvent>> = mutableActionEvents

    /**
     * Public, so the list can be filled from outside; recordStatusCoroutine and
     * refreshRemindStatusContinuation recompute each of its items through mutateListItemsAsync.
     */
    val mutableEpgItems = MutableLiveData<List<EpgItemUiModel>>()
    val epgItems: LiveData<List<EpgItemUiModel>> = mutableEpgItems

    /**
     * The model has no field for the caller's isReminderSet: its reminder state comes from the
     * reminder lookup done here.
     */
    suspend fun mapToUiModel(epgItem: EpgItem, isReminderSet: Boolean): EpgItemUiModel {

        val recordable = blackoutChecker.isRecordable(epgItem)
        val isScheduled = recordingPolicy.isRecordingScheduled(epgItem)
        val isMoreThanFiveMinutes = timeChecker.isMoreThanFiveMinutesAhead(epgItem.startTime.millis)
        val isRemindSet = reminderChecker.isRemindSet(epgItem)
        // The reminder shows as set only while the start is more than five minutes away: a set
        // reminder for a program starting in 3 minutes gives isSetToRemind false.
        val isRemindMenuItemEnabled = isRemindSet && isMoreThanFiveMinutes
        val item = EpgItemUiModel(
            id = epgItem.id,
            channelId = epgItem.channelContentId,
            title = epgItem.title,
            subtitle = DateFormattingKt.formatShortTime(epgItem.startTime),
            startTime = epgItem.liveDateFrom,
            endTime = epgItem.liveDateTo,
            isAvailable = channelFilter.isContentAccessible(epgItem.channel, true),
            canRemind = isMoreThanFiveMinutes,
            canRecord = recordable || isScheduled,
            isAvailableInArchive = catchupChecker.isRecordable(epgItem) as Boolean,
            willBeAvailableInArchive = contentFlagChecker.invoke(epgItem),
            progress = loadContentProgress(progressCalculator, epgItem),
            isSetToRecord = isScheduled,
            isSetToRemind = isRemindMenuItemEnabled,
            isPartOfSeries = epgItem.isPartOfSeries(),
            seriesContentId = epgItem.seriesContentId,
            hasBlackout = epgItem.hasBlackout,
            duration = getDurationSeconds(epgItem),
            hasNpvr = epgItem.hasNpvr
        )
        return item
    }

    // Asks to confirm deleting an existing recording, otherwise records the program.
    fun processProgramRecordClick(item: EpgItemUiModel) {
        // checkAuthorization returns true for a TV client, after it has reported the error itself,
        // so the click is handled only when it returns false.
        if (!checkAuthorization()) {
            // Without the subscription, a SUBSCRIPTION access error is reported and the click ends
            // before anything is launched.
            val noSubscription = !subscriptionCheck.hasVtvSubscription()
            if (noSubscription) {
                handleError(
                    AccessRightsCheckError(
                        "Access rights mismatch",
                        AccessRightsCheckResult(Status.SUBSCRIPTION, specialIntent = 1)
                    )
                )
            }
            if (noSubscription) {
                return
            }

            viewModelScope.launch(dispatcher + exceptionHandler) {
                // The lookup uses the program id, the series id and the end time together, the
                // same query that updateRecordState uses.
                val hasSchedule = recordingPolicy.hasRecordingFor(
                    item.id,
                    item.seriesContentId,
                    item.endTime
                )
                // An existing recording leads to a confirm dialog whose callback deletes it, and
                // no recording leads straight to recordProgramCoroutine.
                if (hasSchedule) {
                    mutableActionEvents.setValue(
                        Event(
                            UiEvent.ConfirmDialogEvent(
                                item.isPartOfSeries,
                                { viewModelScope.launch(dispatcher + exceptionHandler) { deleteRecordingCoroutine(item) } }
                            )
                        )
                    )
                } else {
                    viewModelScope.launch(dispatcher + exceptionHandler) { recordProgramCoroutine(item) }
                }
            }
        }
    }

    /**
     * Series items are recorded by seriesContentId, single programs by their own id. The list is
     * refreshed only if the create call returns without throwing.
     */
    private suspend fun recordProgramCoroutine(item: EpgItemUiModel) {
        if (item.isPartOfSeries) {
            seriesRecordRepository.loadFavoriteChannels(item.seriesContentId)
        } else {
            programRecordRepository.loadFavoriteChannels(item.id)
        }
        recordStatusCoroutine()
    }

    /**
     * Series items are deleted by seriesContentId and single programs by id, then the whole list
     * is refreshed.
     */
    private suspend fun deleteRecordingCoroutine(item: EpgItemUiModel) {
        if (item.isPartOfSeries) {
            seriesRecordingApi.setFavorite(item.seriesContentId)
        } else {
            programRecordingApi.setFavorite(item.id)
        }
        recordStatusCoroutine()
    }

    suspend fun recordStatusCoroutine() {
        // Every item is recomputed, not only the clicked one, because one series recording can
        // change the state of many listed episodes.
        mutableEpgItems.mutateListItemsAsync { updateRecordState(this) }
    }

    /**
     * Applies the same canRecord rule as mapToUiModel, using the UI-model blackout check and
     * hasRecordingFor, and keeps every other field of the item.
     */
    suspend fun updateRecordState(item: EpgItemUiModel): EpgItemUiModel {
        val recordable = blackoutChecker.isRecordableUiModel(item)
        val isScheduled = recordingPolicy.hasRecordingFor(
            item.id,
            item.seriesContentId,
            item.endTime
        )
        return item.copy(
            canRecord = recordable || isScheduled,
            isSetToRecord = isScheduled
        )
    }

    // Toggles the reminder of the program, or of its whole series.
    fun processRemindClick(item: EpgItemUiModel) {
        // Same gate as for recording: a TV client has already been shown the error, so nothing is
        // launched.
        if (checkAuthorization()) {
            return
        }
        viewModelScope.launch(dispatcher + exceptionHandler) {
            val contentId = getContentId(item)
            // The reminder state is read before the toggle: a set reminder is cancelled, otherwise
            // one is created.
            val remindSet = reminderChecker.isRemindSet(contentId)
            if (remindSet) {
                cancelReminderUseCase.loadFavoriteChannels(contentId)
            } else {
                setReminderUseCase.loadFavoriteChannels(contentId)
            }
            // The refresh covers the whole list, since a series reminder applies to every episode
            // that shares the seriesContentId.
            refreshRemindStatusContinuation()
        }
    }

    suspend fun updateReminderState(item: EpgItemUiModel): EpgItemUiModel {
        // A missing startTime is passed on as 0L.
        val isMoreThanFiveMinutes = timeChecker.isMoreThanFiveMinutesAhead(
            item.startTime?.millis ?: 0L
        )
        val contentId = getContentId(item)
        val isRemindSet = reminderChecker.isRemindSet(contentId)
        // Applies the same five-minute rule as mapToUiModel, so a set reminder drops out of
        // isSetToRemind once the program is five minutes or less away.
        return item.copy(
            canRemind = isMoreThanFiveMinutes,
            isSetToRemind = isRemindSet && isMoreThanFiveMinutes
        )
    }

    private fun getContentId(item: EpgItemUiModel): Int {
        // Reminders for a series item are keyed by seriesContentId, and for a single program by
        // its own id.
        val contentId = if (item.isPartOfSeries) {
            item.seriesContentId
        } else {
            item.id
        }
        return contentId
    }

    private suspend fun refreshRemindStatusContinuation() {
        mutableEpgItems.mutateListItemsAsync { updateReminderState(this) }
    }

    /**
     * Returns true when the client is a TV client, and in that case also reports an AUTHORIZATION
     * access error, so callers only need to stop on true.
     */
    fun checkAuthorization(): Boolean {
        val unauthorized = authorizationCheck.isTvClient()
        if (unauthorized) {
            handleError(
                AccessRightsCheckError(
                    "Access rights mismatch",
                    AccessRightsCheckResult(Status.AUTHORIZATION)
                )
            )
        }
        return unauthorized
    }
}
