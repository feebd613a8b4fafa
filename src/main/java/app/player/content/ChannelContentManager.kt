/*
 * Drives the player for a live TV channel and reports the on-air programme's progress and watch
 * time through LiveData holders that the UI reads. postContentData runs first: it fetches the
 * channel, loads the streaming source and EPG data at the same time, and restores the stored watch
 * seconds into the tracker. It then hands over to switchChannels, which replaces the source with a
 * loadContentData flow. attachPlayer turns the player position plus the live-window offset into
 * progress within the on-air programme. All methods share currentContentSource and currentContent,
 * and every read of the cold source flow runs its block again.
 */
package app.player.content

import app.player.content.loadEpgItemData as postEpgItemData
import androidx.lifecycle.MutableLiveData
import app.channels.SourceHolder
import app.data.ContentRepository
import app.data.EpgDataRepository
import app.playback.PlaybackTimeTracker
import viewmodel.reportError as postApiError
import event.Event
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import player.PlayerCoroutineResult as PlayerEvent
import app.recording.RecordingChecker
import app.support.ApiExceptionHandler
import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder
import app.usecase.catchup.CatchUpUseCase
import app.util.Preconditions
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.SendStartWatchingContentUseCase
import app.watch.WatchTimeUpdater
import app.player.content.loadEpgItemData as postProgramData
import app.channels.invoke
import app.watch.updateWatchTime
import app.watch.sendFinishedWatching
import com.branovex.android.player.PlayerController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toSignedTimestamp
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel
import session.AccessRightsProvider
import com.google.android.exoplayer2.Timeline
import java.util.concurrent.TimeUnit

/**
 * A [ContentManager] implementation for TV channel content.
 */
class ChannelContentManager(
    internal val ioDispatcher: CoroutineDispatcher,
    internal val scope: CoroutineScope,
    internal val epgDataRepository: EpgDataRepository,
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val getFavoriteChannelListIdUseCase: FavoriteRepository,
    getFavoriteChannelListChannelsUseCase: FavoriteSyncable,
    internal val getChannelUseCase: SourceHolder,
    private val sendFinishedWatchingContentUseCase: SendFinishedWatchingContentUseCase,
    private val sendStartWatchingContentUseCase: SendStartWatchingContentUseCase,
    private val getContentProgressUseCase: ProfileWatchRepository,
    private val updateContentProgressUseCase: WatchTimeUpdater,
    internal val willProgramHaveCatchUpUseCase: CatchUpUseCase,
    private val isSetToRecordUseCase: RecordingChecker,
    internal val hasUserArchiveRights: AccessRightsProvider
) : ContentManager(ioDispatcher, scope, epgDataRepository, getFavoriteChannelListChannelsUseCase, getFavoriteChannelListIdUseCase, playableContentFinder) {

    /**
     * A cold flow: each firstOrNull or first call runs its block again and fetches the channel
     * anew. postContentData sets it to a one-shot fetch, and switchChannels then replaces it with
     * the loadContentData flow.
     */
    internal var currentContentSource: Flow<Content>? = null

    /**
     * Here it is assigned in loadEpgItemData from the source's first value. Until then
     * attachPlayer, setPlayerReady, onPlaybackEnded, updateWatchTimeIfNeeded and onStart all do
     * nothing.
     */
    internal var currentContent: Content? = null
    /**
     * bindPlayer posts it, when non-null, to nextContentEvents.
     */
    internal var nextContent: Content? = null
    /**
     * release cancels it, and a null value makes release a no-op.
     */
    internal var pendingJob: Job? = null

    private val streamingSourceEvents = MutableLiveData<ContentStreamingSource>()
    /**
     * onPlaybackEnded reads its last value to decide between posting the on-air item and pausing.
     */
    internal val playerControlEvents = MutableLiveData<PlayerControlUiModel>()
    private val playerProgressEvents = MutableLiveData<PlayerProgressUiModel>()
    private val contentListEvents = MutableLiveData<List<Content>>()
    private val errorEvents = MutableLiveData<Event<StraumeApiError>>()
    private val nextContentEvents = MutableLiveData<NextContent>()
    private val upcomingContentEvents = MutableLiveData<NextContent>()
    private val catchUpContentEvents = MutableLiveData<NextContent>()
    /**
     * setPlayerReady posts to it with the flag true and onPlaybackEnded with the flag false. Both
     * onAirContentDataHolder and getNextUpData return this same holder.
     */
    private val onAirContentEvents = MutableLiveData<NextContent>()
    private val progressResultEvents = MutableLiveData<Event<PlayerEvent>>()

    /**
     * Never reassigned in this private scope, so attachPlayer reports watch time on every call.
     */
    private var autoPlayEnabled = true

    override suspend fun getProgressRefreshInterval(): Long = 0L

    @get:JvmName("getChannelFlow")
    val contentFlow: Flow<Content>?
        get() = currentContentSource

    override suspend fun awaitReady() {
        // no-op
    }

    override fun onAirContentDataHolder(): MutableLiveData<NextContent> = onAirContentEvents

    /**
     * The player's position is mapped onto the on-air programme and posted as progress. The
     * live-window offset comes from the timeline window when its start time is set, and otherwise
     * from the DASH manifest.
     */
    override fun attachPlayer(player: PlayerController) {
        // Offset of the live window, taken from the timeline or, failing that, from the DASH manifest
        val exoPlayer = player.exoPlayerRef.get()
        // -1 means no offset was found. With it, windowOffsetMs becomes -1 / 1000 = 0 under
        // Kotlin's truncating division, so the raw position is used unchanged.
        var windowOffsetUs = -1L
        if (exoPlayer != null) {
            val timeline = exoPlayer.currentTimeline
            if (!timeline.isEmpty) {
                val window = Timeline.Window()
                timeline.getWindow(exoPlayer.currentWindowIndex, window)
                if (window.presentationStartTimeMs != TIME_UNSET) {
                    // The window value is taken as milliseconds and turned into microseconds, so
                    // the division by 1000 below brings it back. For example, 5000 becomes
                    // 5,000,000 and then a windowOffsetMs of 5000.
                    windowOffsetUs = TimeUnit.MICROSECONDS.convert(window.presentationStartTimeMs, TimeUnit.MILLISECONDS)
                } else {
                    val manifest = exoPlayer.currentManifest
                    if (manifest is com.google.android.exoplayer2.source.dash.manifest.DashManifest) {
                        val periodIndex = PlayerController.getPeriodIndexInWindow(exoPlayer)
                        // The period index is used only when it is set and within the manifest's
                        // period count. Otherwise the offset stays at -1.
                        if (periodIndex != -1 && periodIndex < manifest.periodCount) {
                            windowOffsetUs = -1L
                            // Takes the smallest presentationTimeOffsetUs over every
                            // representation in the period. For example, offsets of 3,000,000 and
                            // 2,000,000 give 2,000,000 µs, which becomes 2000 ms below.
                            for (adaptationSet in manifest.getPeriod(periodIndex).adaptationSets) {
                                for (representation in adaptationSet.representations) {
                                    if (windowOffsetUs == -1L || representation.presentationTimeOffsetUs < windowOffsetUs) {
                                        windowOffsetUs = representation.presentationTimeOffsetUs
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val windowOffsetMs = windowOffsetUs / 1000L
        // Position and buffered position are divided by 1000 before the millisecond offset is
        // added, so they are treated here as microseconds.
        val positionMs = (player.position / 1000L) + windowOffsetMs
        val bufferedPosition = (player.bufferedPosition / 1000L) + windowOffsetMs

        (currentContent as? TvChannel)
            ?.onAir
            ?.let { epgItem ->
                val start = epgItem.startTime.getMillis()
                val finish = epgItem.endTime.getMillis()
                // Deltas are measured from the programme start. For example, start 1,000,000,
                // finish 4,600,000 and position 2,800,000 give a current delta of 1,800,000 over a
                // length of 3,600,000, which shows as 50%. A position before the start gives a
                // negative delta, which the signed timestamp shows as such.
                val currentTimeDelta = positionMs - start
                val currentBufferedTime = bufferedPosition - start
                val endTimeDelta = finish - start

                // The fourth value is only the buffered part ahead of the position. A buffered
                // position of 2,836,000 in the example above gives 36,000 / 3,600,000, which is
                // 1%.
                val progressModel = PlayerProgressUiModel(
                    PositionMillis.box_impl(currentTimeDelta).toSignedTimestamp("00:00"),
                    DurationMillis.box_impl(endTimeDelta).toTimestamp("00:00"),
                    (currentTimeDelta.toFloat() / endTimeDelta) * 100,
                    (currentBufferedTime - currentTimeDelta).toFloat() / endTimeDelta * 100,
                    0,
                    endTimeDelta
                )
                if (autoPlayEnabled) {
                    // Seconds are clamped at zero. A delta of -5000 ms sends 0, and 90,500 ms
                    // sends 90 because of integer division.
                    updateContentProgressUseCase.updateWatchTime(
                        id = epgItem.id,
                        currentTimeSeconds = maxOf(0L, currentTimeDelta.div(1000)),
                        endTimeSeconds = maxOf(0L, endTimeDelta.div(1000)),
                        channelContentId = epgItem.channelContentId,
                    )
                }

                // Posted whether or not watch time was reported.
                playerProgressEvents.postValue(progressModel)
            }
    }

    override fun bindPlayer() {
        nextContent?.let {
            // contentOrigin is always null here, so the next item carries no playlist origin.
            nextContentEvents.postValue(NextContent(it, contentOrigin))
        }
    }

    override fun getContentList(): MutableLiveData<List<Content>> {
        return contentListEvents
    }

    /**
     * The ready flag and the player are ignored. Each call posts the on-air item with the flag
     * true.
     */
    override fun setPlayerReady(player: PlayerController, ready: Boolean) {
        // Nothing is posted unless currentContent is a TvChannel with an on-air item.
        val contentData = (currentContent as? TvChannel)?.onAir
        if (contentData != null) {
            onAirContentEvents.postValue(NextContent(contentData, null, true))
        }
    }

    override suspend fun getCurrentPosition(): Long = 0L

    /**
     * Reads the current source once, which refetches the channel, and then reruns the full
     * postContentData load for the same id and type.
     */
    override fun processPlayAction(player: PlayerController) {
        scope.launch(Dispatchers.Default + LoggingExceptionHandler("Error processing play action")) {
            val contentData = (currentContentSource ?: return@launch).firstOrNull()
            if (contentData != null) {
                postContentData(PlayerContentData(contentData.id, contentData.type))
            }
        }
    }

    override fun onPlaybackEnded(player: PlayerController) {
        // The finished-watching report is sent first, whichever branch follows.
        updateWatchTimeIfNeeded()
        val model = playerControlEvents.value
        // A null control model counts as "not archived", so the player is paused.
        if (model != null && model.willBeAvailableInArchive) {
            (currentContent as? TvChannel)?.onAir?.let { onAir ->
                onAirContentEvents.postValue(NextContent(onAir, null, false))
            }
        } else {
            player.playbackHandler.pause()
        }
    }

    override fun pausePlayback() {
        playbackTimeTracker.stop()
    }

    override fun startPlayback() {
        playbackTimeTracker.start()
    }

    override fun seekPlayer(player: PlayerController, position: Long) {
    }

    /**
     * Rebuilds the refreshing source for the channel already shown. Before any content has loaded,
     * it does nothing.
     */
    override fun onStart() {
        currentContent?.let {
            switchChannels(it.id)
        }
    }

    override fun onStop() {
    }

    /**
     * Errors anywhere in this coroutine go through ApiExceptionHandler into errorEvents.
     */
    override fun postContentData(data: PlayerContentData) {
        scope.launch(
            ioDispatcher + ApiExceptionHandler { postApiError(it, errorEvents) }
        ) {
            // A temporary one-emission source. Both loads and the progress read below use it until
            // switchChannels replaces it.
            currentContentSource = flow { emit(getChannelUseCase(data.contentId)) }

            // Runs before either load is started.
            Preconditions.checkPresent(getFavoriteChannelListIdUseCase.getFavChannelListId())

            // The streaming source and the EPG data load at the same time. Both are awaited before
            // the stored progress is read, and a failure in either cancels this launch.
            val streamingSourceLoadJob = async {
                loadStreamingSource(data.contentId)
            }

            val epgItemDataLoadJob = async {
                loadEpgItemData()
            }
            streamingSourceLoadJob.await()
            epgItemDataLoadJob.await()

            // Collecting the source again fetches the channel anew. Stored seconds exist only when
            // the channel has an on-air item.
            val storedProgress = (currentContentSource?.first() as? TvChannel)
                ?.onAir
                ?.let { epgItem ->
                    withContext(ioDispatcher) {
                        getContentProgressUseCase.getWatchSeconds(epgItem.id)
                    }
                }

            storedProgress?.let {
                // Restoring the stored seconds lets the tracked time continue from the earlier
                // session instead of starting from zero.
                playbackTimeTracker.watchSeconds = it.seconds
            }

            // Must come last, because it replaces the one-shot source used above with the
            // refreshing loadContentData flow.
            switchChannels(data.contentId)
        }
    }

    override fun getNextContentData(): MutableLiveData<NextContent> = nextContentEvents

    override fun getPreviousContentData(): MutableLiveData<NextContent> = catchUpContentEvents

    override fun getCurrentContent(): Content? = currentContent

    override fun getStreamingSource(): MutableLiveData<ContentStreamingSource> {
        return streamingSourceEvents
    }

    override fun getPlayerControlState(): MutableLiveData<PlayerControlUiModel> {
        return playerControlEvents
    }

    override fun getPlayerProgress(): MutableLiveData<PlayerProgressUiModel> {
        return playerProgressEvents
    }

    override fun getErrorEvents(): MutableLiveData<Event<StraumeApiError>> {
        return errorEvents
    }

    override fun getNextUpContent(): MutableLiveData<NextContent> {
        return upcomingContentEvents
    }

    override fun getPlaybackEvents(): MutableLiveData<Event<PlayerEvent>> {
        return progressResultEvents
    }

    override fun clearState() {
    }

    /**
     * Reports the tracker's playback time for the on-air programme with watching set to false. It
     * does nothing without a TvChannel that has an on-air item.
     */
    override fun updateWatchTimeIfNeeded() {
        (currentContent as? TvChannel)?.onAir?.let {
            playbackTimeTracker.getPlaybackTime().let { currentPlaybackTime ->
                sendFinishedWatchingContentUseCase.sendFinishedWatching(
                    id = it.id,
                    playbackTime = currentPlaybackTime,
                    watching = false,
                    channelContentId = it.channelContentId
                )
            }
        }
    }

    /**
     * Restarting is possible only with archive rights and when the program on air
     * will have catch-up or is set to be recorded.
     */
    override suspend fun canRestart(): Boolean {
        // The rights check comes first, so the channel is fetched only for users whose archive
        // rights include "DEFAULT".
        if (!hasUserArchiveRights.delegate.accessRights().archive.contains("DEFAULT")) {
            return false
        }
        // Reads the current source rather than currentContent, so the answer is based on a fresh
        // fetch. Either catch-up or a scheduled recording is enough.
        val channel = currentContentSource?.firstOrNull() as? TvChannel ?: return false
        val epgItem = channel.onAir ?: return false
        return willProgramHaveCatchUpUseCase(epgItem) || isSetToRecordUseCase.isRecordingScheduled(epgItem)
    }

    override suspend fun saveLanguagePreferences(audio: String, subtitles: String) {
        scope.launch(Dispatchers.Default + LoggingExceptionHandler("Error saving language preferences")) {
            val content = (currentContentSource ?: return@launch).firstOrNull()
            if (content != null) {
                contentRepository.saveLanguagePreferences(
                    userId = content.id,
                    language = audio,
                    country = subtitles
                )
            }
        }
    }

    /**
     * Finishes watching the previous program and starts tracking the next one from zero.
     */
    private fun onProgramChanged(previous: EpgItem, next: EpgItem) {
        sendFinishedWatchingContentUseCase.sendFinishedWatching(
            id = previous.id,
            playbackTime = playbackTimeTracker.getPlaybackTime(),
            watching = false,
            channelContentId = previous.channelContentId
        )
        // The finished report above must read the tracker before the reset. The offset is then
        // cleared and the tracker restarted, so the next program counts from zero.
        playbackTimeTracker.watchSeconds = 0L
        playbackTimeTracker.stop()
        playbackTimeTracker.start()
        // Start-watching for the new programme is sent only after the tracker has restarted.
        sendStartWatchingContentUseCase.sendStartWatching(next.id, next.channelContentId)
    }

    private suspend fun loadEpgItemData() {
        scope.launch(ApiExceptionHandler { postApiError(it, errorEvents) }) {
            // The first value is stored as the currentContent that the player callbacks read.
            currentContent = currentContentSource?.firstOrNull()
        }
        // The controls get the on-air programme's title and restart right (LoadEpgItemDataCoroutine.kt).
        postEpgItemData()
    }

    private suspend fun loadStreamingSource(contentId: Int) {
        // postValue lets this run on the IO dispatcher used by postContentData.
        streamingSourceEvents.postValue(contentRepository.getContentStreamingSource(contentId))
    }

    /** A channel plays outside any playlist. */
    private val contentOrigin: Int? = null

    override fun getContentFlow(): Flow<Content>? = contentFlow

    override fun getNextUpData(): MutableLiveData<NextContent> = onAirContentEvents

    /** As getProgressRefreshInterval. */
    override fun getProgressRefreshMillis(): Long = 0L

    /**
     * The player argument is not used, and the call behaves like the parameterless bindPlayer.
     */
    override fun bindPlayer(player: PlayerController) = bindPlayer()

    override fun unbindPlayer(player: PlayerController) {
    }

    /**
     * Same as postContentData.
     */
    override fun setContentData(contentData: PlayerContentData) = postContentData(contentData)

    override suspend fun loadStream(url: String, token: String?) = saveLanguagePreferences(url, token.orEmpty())

    /**
     * Uses the same rights and catch-up or recording rules as canRestart.
     */
    override suspend fun isPlaybackAllowed(): Boolean = canRestart()

    /**
     * Only sends the finished-watching report. The tracker itself is not stopped here.
     */
    override fun stopPlayback() = updateWatchTimeIfNeeded()

    override fun refresh() {
    }

    /** Drops the pending programme refresh. */
    override fun release() {
        pendingJob?.cancel()
    }

    /**
     * Plays the channel from its on-air programme: from here its content keeps the programme
     * current (loadContentData) and the controls follow the programme.
     */
    fun switchChannels(channelId: Int) {
        // The collector is passed to loadContentData, so each collection of this source runs
        // loadContentData again for this channel id.
        currentContentSource = flow { loadContentData(this, channelId) }
        scope.launch(ApiExceptionHandler { postApiError(it, errorEvents) }) {
            loadCurrentContent()
        }
    }

    /** The programme that ended on air is followed by the next one. */
    fun switchChannels(previous: EpgItem, next: EpgItem) = onProgramChanged(previous, next)

    /**
     * Reads the channel again (an ended programme is replaced on the way) and posts its
     * programme's controls, with the refresh at the programme's end.
     */
    suspend fun loadCurrentContent() {
        // The value is dropped. The collection runs for what loadContentData does while emitting.
        currentContentSource?.firstOrNull()
        // postProgramData and postEpgItemData are both import aliases of the same loadEpgItemData.
        postProgramData()
    }

    private companion object {
        /** Player value for a time that is not set. */
        const val TIME_UNSET = -9223372036854775807L
    }
}
