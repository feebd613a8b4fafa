/*
 * Drives a channel header strip and the program list of one selected channel. loadChannels fetches
 * channels through syncFavorites, keeps selectedChannelId only if that channel is still listed
 * (otherwise it picks the lowest channel number), and rebuilds the headers and the access-rights
 * map. selectChannel changes the selection, calls loadEpg unless the current program already
 * covers the shown day, and moves the header highlight. loadEpg cancels any earlier EPG job before
 * starting LoadEpgItemsJob, so only the newest channel's load keeps running. Both stored jobs are
 * cancelled when the view model is cleared.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.catchup.CatchUpUseCase
import content.usecase.GetContentUseCase
import app.epg.usecase.BlackoutChecker
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.mutateListItems
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel
import org.joda.time.DateTime
import app.viewmodel.coroutines.LoadEpgItemsJob
import app.viewmodel.coroutines.ProgramViewModel
import app.viewmodel.coroutines.queueRefresh
import app.progress.ContentProgressByTypeSource
import app.recording.ProgramRecordingApi
import app.recording.RecordingChecker
import app.recording.SeriesRecordingApi
import app.reminder.ReminderChecker
import app.data.EpgDataRepository
import app.data.TvSubscriptionRepository
import session.SubscriptionChecker
import session.TvClientChecker
import ui.AnalyticsTracker
import ui.ChannelRecordingPolicy
import app.recording.status.ProgramRecordingStatusUseCase

class ProgramListViewModel(
    private val dispatcher: CoroutineDispatcher,
    val epgDataRepository: EpgDataRepository,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    val analyticsTracker: AnalyticsTracker,
    val channelRepository: FavoriteSyncable,
    private val favoritesUseCase: FavoriteRepository,
    programHelper: ChannelRecordingPolicy,
    progressCalculator: ContentProgressByTypeSource,
    catchUpUseCase: CatchUpUseCase,
    programRecordRepository: FavoriteRepository,
    seriesRecordRepository: FavoriteRepository,
    taggedHolder: ProgramRecordingStatusUseCase,
    recordingChecker: RecordingChecker,
    reminderChecker: ReminderChecker,
    blackoutChecker: BlackoutChecker,
    setReminderUseCase: FavoriteRepository,
    cancelReminderUseCase: FavoriteRepository,
    programRecordingApi: ProgramRecordingApi,
    seriesRecordingApi: SeriesRecordingApi,
    profileChecker: TvClientChecker,
    subscriptionChecker: SubscriptionChecker,
    getContentUseCase: GetContentUseCase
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
    taggedHolder,
    profileChecker,
    subscriptionChecker,
    analyticsTracker,
    getContentUseCase
) {
    /**
     * Starts at 0; selectChannel adds this value in days to the current date to get the shown day,
     * so 0 means today.
     */
    private val mChannelId = MutableLiveData(0)
    val channelId: LiveData<Int> = mChannelId

    val headerItems = MutableLiveData<List<HeaderItemUiModel>>()

    private val mLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mLoading

    /**
     * Null means nothing is selected; loadEpg does nothing then, and loadChannels resets it when
     * the new list no longer contains that id.
     */
    var selectedChannelId: Int? = null
    /**
     * Keyed by channel id and rebuilt on every loadChannels run, so channels that drop out of the
     * list also drop out of the map.
     */
    val accessRightsByChannel = HashMap<Int, AccessRights>()

    /**
     * selectChannel compares this program's channel content id and end day with the new selection
     * to decide whether the EPG can be kept.
     */
    var currentProgram: EpgItem? = null
    private var channelsJob: Job? = null
    private var epgJob: Job? = null
    private var pendingChannelId: Int = -1

    /**
     * A null channelId is sent to syncFavorites as -1 together with the "onAir" filter; the error
     * handler lowers loading if the coroutine fails.
     */
    fun loadChannels(channelId: Int?) {
        mLoading.value = true

        viewModelScope.launch(
            context = baseContext.withErrorHandler {
                mLoading.value = false
            }
        ) {
            val epgParams = channelId ?: -1
            val filters = listOf("onAir")
            val items = channelRepository.syncFavorites(epgParams, true, filters)

            // For example, if channel 5 was selected but the new list lacks it, the selection is
            // cleared here so the fallback below picks another channel.
            if (items.none { it.id == selectedChannelId }) {
                selectedChannelId = null
            }

            // Fall back to the channel with the lowest channel number
            if (selectedChannelId == null) {
                // loadEpg runs only when a fallback channel was chosen; with an empty list the
                // selection stays null and no EPG is loaded.
                items.minByOrNull { it.lcnNumber }?.also { item ->
                    selectedChannelId = item.id
                    loadEpg()
                }
            }

            // The map is cleared before the headers are rebuilt, because the mapping lambda below
            // refills it as a side effect for each channel.
            accessRightsByChannel.clear()
            headerItems.value = items.map { item ->
                accessRightsByChannel[item.id] = item.accessRights
                HeaderItemUiModel(
                    id = item.id,
                    image = item.logo,
                    title = item.title,
                    selected = item.id == selectedChannelId,
                    isAvailable = tvSubscriptionRepository.isContentAccessible(item)
                )
            }

            // Loading is lowered only after the headers are published, so the spinner covers the
            // whole rebuild.
            mLoading.value = false
        }
    }

    fun selectChannel(id: Int) {
        // The new id is stored first because loadEpg reads selectedChannelId, not its argument.
        selectedChannelId = id

        // For example, if currentProgram is on channel 7 and ends on day 120, selecting 7 while
        // mChannelId is 0 on day 120 skips the reload, but the headers are still updated.
        val hasCurrentId = currentProgram?.channelContentId == selectedChannelId

        // The current program of this channel already ends on the shown day
        val isPastEpg =
            hasCurrentId && currentProgram?.endTime?.dayOfYear == DateTime().plusDays(
                mChannelId.value ?: 0
            ).dayOfYear

        if (!isPastEpg) {
            loadEpg()
        }

        // Each header is copied with selected set only where its id matches, so the previous
        // highlight is removed in the same pass.
        headerItems.mutateListItems {
            copy(selected = this.id == id)
        }
    }


    /**
     * The stored jobs are cancelled explicitly so neither keeps writing to this view model after
     * it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        channelsJob?.cancel()
        epgJob?.cancel()
    }

    companion object {
        /**
         * Being declared inside the class's companion lets this extension reach the private jobs
         * and dispatcher. showPast and showProgressbar are passed on as includePast and
         * showLoading, and nothing happens while no channel is selected.
         */
        fun ProgramListViewModel.loadEpg(showPast: Boolean = false, showProgressbar: Boolean = true) {
            selectedChannelId?.also { channelId ->
                epgJob?.cancel()
                loadingState.value = false
                epgJob = viewModelScope.launch(
                    context = dispatcher + baseContext,
                    block = LoadEpgItemsJob(
                        showLoading = showProgressbar,
                        includePast = showPast,
                        channelId = channelId,
                        viewModel = this
                    )
                )
            }
        }

        /**
         * Cancels the previous batch before starting queueRefresh on the IO dispatcher with the
         * given channel ids, so batches never overlap.
         */
        fun ProgramListViewModel.loadPrograms(channelItems: List<Long>) {
            channelsJob?.cancel()
            channelsJob = viewModelScope.launch(
                context = baseContext + Dispatchers.IO
            ) {
                queueRefresh(this, channelItems, this@loadPrograms)
            }
        }
    }
}
