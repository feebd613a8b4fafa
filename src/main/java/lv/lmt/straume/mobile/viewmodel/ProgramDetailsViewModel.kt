/*
 * Backs a program details screen. It loads a program either by content id or as the item currently
 * on air for a channel, passes it through processEpgItem, stores it as the inherited content and
 * then runs refreshData. refreshData reads that content to update the program's progress, archive
 * availability and recording status. loadNextEpgItems fills the inherited list with the channel's
 * remaining programs for today. Only one refresh runs at a time, tracked by refreshJob, and
 * results reach the screen through LiveData and one-shot Event wrappers.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import session.SubscriptionChecker
import session.TvClientChecker
import app.data.EpgDataRepository
import app.data.TvSubscriptionRepository
import app.epg.usecase.BlackoutChecker
import app.epg.usecase.RefreshEpgItemUiModelListProgress
import app.epg.usecase.RefreshEpgItemUiModelProgress
import app.epg2.GetActualOnAirEpgItem
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.progress.ContentProgressByTypeSource
import app.recording.ProgramRecordingApi
import app.recording.RecordingChecker
import app.recording.SeriesRecordingApi
import app.reminder.ReminderChecker
import app.result.valueOrNull
import app.usecase.catchup.CatchUpUseCase
import app.recording.status.ProgramRecordingStatusUseCase
import app.viewmodel.coroutines.ProgramViewModel
import app.watch.ProfileWatchRepository
import app.watch.WatchTimeUpdater
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import lv.lmt.straume.mobile.view.ExpandableTextView
import app.viewmodel.coroutines.processEpgItem
import org.joda.time.DateTime
import ui.AnalyticsTracker
import ui.ChannelRecordingPolicy
import ui.WindowChecker
import event.Event

class ProgramDetailsViewModel(
    val dispatcher: CoroutineDispatcher,
    val epgDataRepository: EpgDataRepository,
    val analyticsTracker: AnalyticsTracker,
    val progressCalculator: ContentProgressByTypeSource,
    val refreshItemProgress: RefreshEpgItemUiModelProgress,
    val refreshListProgress: RefreshEpgItemUiModelListProgress,
    val contentHelper: WindowChecker,
    val favoriteSyncable: FavoriteSyncable,
    val recordStatusUseCase: ProgramRecordingStatusUseCase,
    val catchUpUseCase: CatchUpUseCase,
    val watchTimeUpdater: WatchTimeUpdater,
    val profileWatchRepository: ProfileWatchRepository,
    val getActualOnAirEpgItem: GetActualOnAirEpgItem,
    programHelper: ChannelRecordingPolicy,
    blackoutChecker: BlackoutChecker,
    tvSubscriptionRepository: TvSubscriptionRepository,
    programRecordRepository: FavoriteRepository,
    seriesRecordRepository: FavoriteRepository,
    recordingChecker: RecordingChecker,
    reminderChecker: ReminderChecker,
    setReminderUseCase: FavoriteRepository,
    cancelReminderUseCase: FavoriteRepository,
    programRecordingApi: ProgramRecordingApi,
    seriesRecordingApi: SeriesRecordingApi,
    tvClientChecker: TvClientChecker,
    subscriptionChecker: SubscriptionChecker,
    val getContentUseCase: GetContentUseCase
) : ProgramViewModel(
    dispatcher,
    programRecordRepository,
    seriesRecordRepository,
    recordingChecker,
    reminderChecker,
    setReminderUseCase,
    cancelReminderUseCase,
    programRecordingApi,
    seriesRecordingApi,
    blackoutChecker,
    programHelper,
    tvSubscriptionRepository,
    catchUpUseCase,
    progressCalculator,
    recordStatusUseCase,
    tvClientChecker,
    subscriptionChecker,
    analyticsTracker,
    getContentUseCase
) {

    var expandState: ExpandableTextView.State? = null

    // The refresh in flight, if any. refreshData cancels it before starting another, and onCleared
    // cancels it too.
    var refreshJob: Job? = null

    // Tracks only the upcoming-programs list. It is separate from the inherited loadingState, so
    // the list and the main item show their own spinners.
    val mutableListLoading = MutableLiveData<Boolean>()
    val listLoading : LiveData<Boolean> = mutableListLoading

    // In the shown code this is written only from its own refreshed value, so refreshData never
    // creates a program here, it only updates one that is already set.
    val mutableProgram = MutableLiveData<EpgItemUiModel?>()
    val program : LiveData<EpgItemUiModel?> = mutableProgram

    // Fires once per refresh with the current EpgItem, after the program and the list have been
    // updated.
    val contentEvent = MutableLiveData<Event<Content>>()

    val errorEvent = MutableLiveData<Event<String>>()

    val epgDialogEvent = MutableLiveData<Event<EpgDialogData>>()

    val itemClickEvents = MutableLiveData<Event<String>>()

    // The content must be set before refreshData, because the refresh reads content.value to
    // choose its branch. Passing false leaves the loading spinner alone.
    fun showEpgItem(epgItem: EpgItem) {
        viewModelScope.launch(exceptionHandler) {
            processEpgItem(epgItem)
            mutableContent.value = epgItem
            refreshData(false)
        }
    }

    // Setting LiveData.value requires the main thread, so callers must run this there. For
    // example, 90 stored seconds send a dialog with the current title, or an empty title if there
    // is no program; 0 seconds send an errorEvent instead.
    suspend fun getWatchDialogData(channelContentId : Int) {
        val watchSeconds = profileWatchRepository.getWatchSeconds(channelContentId)
        if(watchSeconds.seconds > 0) {
            val title = program.value?.title ?: ""
            val data = EpgDialogData(title, watchSeconds.seconds.toInt())
            epgDialogEvent.value = Event(data)
        } else {
            errorEvent.value = Event("EpgItem")
        }
    }

    // Ids below 1 are ignored. A failed request, or a result that is not an EpgItem, only clears
    // the spinner. showEpgItem starts its own coroutine, so loadNextEpgItems runs without waiting
    // for it.
    fun loadEpgItem(contentId: Int) {
        if(contentId < 1) return

        loadingState.value = true
        viewModelScope.launch(exceptionHandler) {
            getContentUseCase.invoke(contentId, listOf("channel",
                "contentCategories.category")).valueOrNull().also {
                    (it as? EpgItem)?.let { epgItem ->
                        showEpgItem(epgItem)
                        loadNextEpgItems(epgItem.channelContentId)
                    }
                    loadingState.value = false
            }
        }
    }

    // The old list is emptied first, so stale items never show while the new ones load.
    fun loadNextEpgItems(channelId: Int) {
        mutableListLoading.value = true
        mutableEpgItems.value = emptyList()

        viewModelScope.launch(exceptionHandler) {
            val channels = favoriteSyncable.syncFavorites(-1, true, emptyList())
            val channel = channels.firstOrNull { it.id == channelId }
            // This is false both when the channel is missing from the synced list and when it has
            // no required packs.
            val hasPacks = !(channel?.requiredPackList.isNullOrEmpty())
            // Each emission of the day's flow replaces the whole list. An item is kept only if its
            // liveDateTo is set and in the future and its end time is still ahead. collect() keeps
            // this running until the flow completes or the scope is cancelled.
            epgDataRepository.getProgramsForDay(channelId, DateTime(), false).onEach { epgListOnDay ->
                val list = epgListOnDay
                    .filter { it.liveDateTo?.isAfterNow == true }
                    .filter { it.endTime.isAfterNow }
                    .map { item ->
                        mapToUiModel(item, hasPacks)
                    }.ifEmpty {
                        // Placeholder entry when no upcoming programs remain
                        listOf(
                            EpgItemUiModel(-12)
                        )
                    }
                mutableEpgItems.value = list
                mutableListLoading.value = false
            }.collect()
        }
    }

    fun loadOnAir(channelId: Int?) {
        if(channelId == null) return
        loadingState.value = true
        viewModelScope.launch(exceptionHandler) {
            // loadingState is cleared right after showEpgItem launches its work, not after that
            // work finishes.
            getActualOnAirEpgItem.getOnAirEpgItem(channelId).also { epgItem ->
                showEpgItem(epgItem)
                loadingState.value = false
            }
        }
    }

    fun refreshData(singleLoading: Boolean) {
        refreshJob?.cancel()
        // This is reset here because a cancelled refresh may have left the spinner on before
        // reaching its own reset.
        loadingState.value = false
        refreshJob = viewModelScope.launch(dispatcher + exceptionHandler) {
            ensureActive()

            if (singleLoading) {
                loadingState.value = true
            }

            val currentProgram = mutableProgram.value?.let { refreshItemProgress.refresh(it) }

            val epgItem = content.value as? EpgItem
            if (epgItem != null) {
                // Inside the window, the program and list get fresh progress values, and a null
                // list stays null. Outside it, the program is copied with isAvailableInArchive
                // taken from isRecordable, or becomes null if there was no program, and the list
                // is emptied.
                if (contentHelper.isWithinWindow(epgItem.liveDateFrom, epgItem.liveDateTo)) {
                    currentProgram?.let { p ->
                        mutableProgram.value = p
                    }
                    mutableEpgItems.value?.let { epgItems ->
                        mutableEpgItems.value = refreshListProgress.refreshAll(epgItems)
                    } ?: kotlin.run {
                        mutableEpgItems.value = null
                    }
                } else {
                    // Outside the live window: refresh the recordable flag and clear the list
                    mutableProgram.value = currentProgram?.copy(isAvailableInArchive = recordStatusUseCase.isRecordable(epgItem))
                    mutableEpgItems.value = emptyList()
                }
                contentEvent.value = Event(epgItem)
            }

            // Runs on every refresh, even when content is not an EpgItem.
            recordStatusCoroutine()

            if (singleLoading) {
                loadingState.value = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    // A null channel is passed when the current content is not an EpgItem.
    suspend fun checkAccess(channelName: String) : AccessRightsCheckResult {
        return checkAccessRights(
            (content.value as? EpgItem)?.channel,
            channelName
        )
    }

    fun currentChannelId() : Int {
        // Returns -1 when no EpgItem is loaded. loadEpgItem ignores any id below 1.
        return (content.value as?  EpgItem)?.channelContentId ?: -1
    }

    // The payload for the watch-time dialog. secondsWatched is the stored seconds cast to Int.
    data class EpgDialogData(val title: String, val secondsWatched: Int)
}
