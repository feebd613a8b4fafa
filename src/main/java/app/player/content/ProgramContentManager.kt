/*
 * Plays a recorded or airing EPG programme and publishes its state through LiveData that the
 * player UI observes. postContentData loads the stream, the recording-buffer settings and the
 * title, and then the neighbouring programmes on the same channel. Player positions include a
 * start buffer, so the player's zero sits bufferStartSeconds before the scheduled start. That
 * offset is taken off again when showing progress, saving watch time and resuming. updateProgress
 * is meant to be called repeatedly during playback, and seeking past the present moment of an
 * airing programme hands off to the live channel instead.
 */
package app.player.content

import androidx.lifecycle.MutableLiveData
import app.channel.data.ChannelRepositoryImpl
import app.data.ContentRepository
import app.data.EpgDataRepository
import app.data.SettingsRepository
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.support.ApiExceptionHandler
import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.WatchTimeUpdater
import app.watch.updateWatchTime
import com.branovex.android.player.PlayerController
import content.usecase.GetContentUseCase
import viewmodel.reportError as postError
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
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
import org.joda.time.DateTime
import player.coroutines.Message
import player.PlayerCoroutineResult
import app.playback.PlaybackTimeTracker
import app.util.getDurationSeconds
import kotlin.math.max

class ProgramContentManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val contentRepository: ContentRepository,
    private val getContentProgressUseCase: ProfileWatchRepository,
    private val updateContentProgressUseCase: WatchTimeUpdater,
    epgDataRepository: EpgDataRepository,
    internal val channelRepository: ChannelRepositoryImpl,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val sendFinishedWatchingContentUseCase: SendFinishedWatchingContentUseCase,
    getFavoriteChannelListIdUseCase: FavoriteRepository,
    getFavoriteChannelListChannelsUseCase: FavoriteSyncable,
    playableContentFinder: PlayableContentFinder,
    internal val getContentUseCase: GetContentUseCase
) : ContentManager(
    ioDispatcher, scope, epgDataRepository, getFavoriteChannelListChannelsUseCase,
    getFavoriteChannelListIdUseCase, playableContentFinder
) {

    /**
     * Cold flow assigned in postContentData; loadContentData runs only when something collects it,
     * for example through getContentFlow.
     */
    private var programSource: Flow<Content>? = null

    /**
     * Seconds recorded before the programme's start, taken from settings; stays 0 until
     * postBufferData runs, so positions are not shifted before then.
     */
    private var bufferStartSeconds: Int = 0

    /**
     * Seconds recorded after the programme's end; only passed on to the progress model, in
     * milliseconds.
     */
    private var bufferEndSeconds: Int = 0

    private val streamingSource = MutableLiveData<ContentStreamingSource>()

    private val errorEvents = MutableLiveData<Event<StraumeApiError>>()

    private val playerControlState = MutableLiveData<PlayerControlUiModel>()

    private val playerProgress = MutableLiveData<PlayerProgressUiModel>()

    private val contentList = MutableLiveData<List<Content>>()

    private val nextContentData = MutableLiveData<NextContent>()

    private val nextUpData = MutableLiveData<NextContent>()

    private val nextUpContent = MutableLiveData<NextContent>()

    private val previousContentData = MutableLiveData<NextContent>()

    private val playbackEvents = MutableLiveData<Event<PlayerCoroutineResult>>()

    /**
     * JvmName gives the property getter its own JVM name, so it does not clash with the overridden
     * getCurrentContent().
     */
    @get:JvmName("getLoadedContent")
    var currentContent: Content? = null

    /**
     * Channel to switch to when leaving the recording; while null, processSwitchToLive posts a
     * NextContent with no channel.
     */
    var liveChannel: Flow<TvChannel>? = null

    /**
     * When false, updateProgress still posts UI progress but writes no watch time.
     */
    var progressSyncEnabled: Boolean = true

    override fun refresh() {}

    override fun getErrorEvents(): MutableLiveData<Event<StraumeApiError>> {
        return errorEvents
    }

    override fun getNextUpData(): MutableLiveData<NextContent> {
        return nextContentData
    }

    override fun getCurrentContent(): Content? {
        return currentContent
    }

    override fun getContentFlow(): Flow<Content>? {
        return programSource
    }

    override fun getNextUpContent(): MutableLiveData<NextContent> {
        return nextUpContent
    }

    override fun getPreviousContentData(): MutableLiveData<NextContent> {
        return previousContentData
    }

    override fun getPlayerControlState(): MutableLiveData<PlayerControlUiModel> {
        return playerControlState
    }

    override fun getPlayerProgress(): MutableLiveData<PlayerProgressUiModel> {
        return playerProgress
    }

    override fun getPlaybackEvents(): MutableLiveData<Event<PlayerCoroutineResult>> {
        return playbackEvents
    }

    override fun getNextContentData(): MutableLiveData<NextContent> {
        return nextUpData
    }

    override fun getContentList(): MutableLiveData<List<Content>> {
        return contentList
    }

    /**
     * Start buffer in milliseconds, floored at 1: a 120 s buffer gives 120000, and a 0 s buffer
     * gives 1 rather than 0.
     */
    override fun getStartPositionMillis(): Long {
        return max(bufferStartSeconds * 1000L, 1L)
    }

    override fun getStreamingSource(): MutableLiveData<ContentStreamingSource> {
        return streamingSource
    }

    override fun startPlayback() {
        playbackTimeTracker.start()
    }

    override fun pausePlayback() {
        playbackTimeTracker.stop()
    }

    override fun bindPlayer(player: PlayerController) {
        player.playbackHandler.play()
    }

    override fun unbindPlayer(player: PlayerController) {
        player.playbackHandler.pause()
    }

    /**
     * The play flag is ignored. The player is always moved to the start buffer and started, so a
     * 120 s buffer seeks to 120000000.
     */
    override fun setPlayerReady(player: PlayerController, play: Boolean) {
        // player positions are in microseconds
        player.setPosition(max(bufferStartSeconds * 1000L, 1L) * 1000L)
        player.playbackHandler.play()
    }

    override suspend fun processSwitchToLive() {
        // first() suspends until the channel flow emits and throws if the flow ends empty; in this
        // class's launches, that error goes to their LoggingExceptionHandler.
        val channel = liveChannel?.first()

        nextUpContent.postValue(NextContent(channel))
    }

    override fun onStart() {
        // Reloads only the neighbouring programmes, not the stream; does nothing until content has
        // been loaded.
        currentContent?.id?.also { loadContent(it) }
    }

    override fun onStop() {}

    override suspend fun saveLanguagePreferences(audioLanguage: String, subtitleLanguage: String) {
        // The loaded content must be an EpgItem, because the preferences are keyed by its
        // channelContentId.
        doWithContent {
            contentRepository.saveLanguagePreferences(
                (it as EpgItem).channelContentId,
                audioLanguage,
                subtitleLanguage
            )
        }
    }

    override fun seekTo(player: PlayerController, position: Long) {
        // Seeking applies only to EpgItem content; for anything else the player is left where it
        // is.
        val epgItem = currentContent as? EpgItem ?: return
        val offset = epgItem.liveDateFrom?.millis ?: 0L

        // Divides the position by 1000, adds the programme's live start time and subtracts the
        // start buffer in milliseconds, giving the time of day the target refers to.
        val watchOffset = ((position / 1000) + offset) - bufferStartSeconds * 1000L

        // For a programme that is still airing, a target later than now has not been recorded yet,
        // so the live channel is requested instead; otherwise the player seeks to the raw
        // position.
        if (isLiveProgram(epgItem) && watchOffset > DateTime().millis) {
            scope.launch(LoggingExceptionHandler("Failed updating video progress")) {
                processSwitchToLive()
            }
        } else {
            player.setPosition(position)
        }
    }


    private fun isLiveProgram(content: EpgItem): Boolean {
        val now = DateTime().millis
        // Both comparisons are strict, so a programme is not live at exactly its start or end
        // instant.
        return content.startTime.millis < now && content.endTime.millis > now
    }

    override fun updateProgress(player: PlayerController) {
        scope.launch(LoggingExceptionHandler("Failed updating video progress")) {
            doWithContent {
                val epgItem = it as EpgItem
                val currentTime = player.position / 1000
                // While the programme airs, the full bar is its scheduled length plus the start
                // buffer, not the player's duration.
                val duration = if (isLiveProgram(epgItem)) {
                    (epgItem.endTime.millis - epgItem.startTime.millis) + (bufferStartSeconds * 1000L)
                } else {
                    player.duration / 1000
                }
                val bufferedPosition = player.bufferedPosition / 1000
                // Example: a 60 s buffer and a one-hour airing programme give duration 3660000; a
                // position of 1830000 gives progressPercent 50.
                val position = currentTime.coerceIn(0L, duration)
                // percentages of the duration for the progress bar
                val progressPercent = position * 100f / duration.toFloat()
                // Counts only the buffered part ahead of the playhead, never below 0: 60% buffered
                // at 50% played gives 10.
                val bufferedPercent = max(0f, 100f * bufferedPosition / duration.toFloat() - progressPercent)

                // The displayed times subtract the start buffer, so the scheduled start reads
                // 00:00 and playback inside the buffer shows as a negative signed time.
                val progress = PlayerProgressUiModel(
                    toSignedTimestamp(
                        PositionMillis.box_impl(position - (bufferStartSeconds * 1000L)),
                        "00:00"
                    ),
                    toTimestamp(
                        DurationMillis.box_impl(
                            duration - (bufferStartSeconds * 1000L)
                        ), "00:00"
                    ),
                    progressPercent,
                    bufferedPercent,
                    0,
                    duration,
                    bufferStartSeconds * 1000L,
                    bufferEndSeconds * 1000L
                )

                if (progressSyncEnabled) {
                    // Watch time is in seconds from the programme's start, floored at 0, so
                    // playback inside the start buffer saves 0.
                    updateContentProgressUseCase.updateWatchTime(
                        it.id, max(0L, (position / 1000 - bufferStartSeconds)),
                        getDurationSeconds(epgItem), true, epgItem.channelContentId
                    )
                }

                // postValue hands the model to main-thread observers from whatever thread this
                // coroutine runs on.
                playerProgress.postValue(progress)
            }
        }
    }

    override fun postNextContent() {
        scope.launch(LoggingExceptionHandler("Failed switching to postNextContent")) {
            processSwitchToLive()

            // Tells the UI, through a one-shot Event, that playback moved to the live channel.
            playbackEvents.value = Event(Message(R.string.playback_switched_to_live))
        }
    }

    override suspend fun isPlaybackAllowed(): Boolean {
        return true
    }


    override suspend fun getCurrentPlaybackPositionMillis(): Long {
        // Returns 0 when doWithContent yields null.
        return doWithContent {
            val watchTime = getContentProgressUseCase.getWatchSeconds(it.id)
            val buffer: Long = bufferStartSeconds.toLong()

            // Adds the start buffer back onto the saved seconds: 300 s watched with a 60 s buffer
            // resumes at 360000 ms.
            val position = (watchTime.seconds + buffer) * 1000

            position
        } ?: 0
    }

    override fun stopPlayback() {
        val epgItem = currentContent as? EpgItem
        if (epgItem != null) {
            // Reports the time accumulated by playbackTimeTracker between startPlayback and
            // pausePlayback; nothing is sent for content that is not an EpgItem.
            sendFinishedWatchingContentUseCase.savePlaybackTime(
                epgItem.id, playbackTimeTracker.getPlaybackTime(), true,
                epgItem.channelContentId
            )
        }
    }

    override fun postContentData(data: PlayerContentData) {
        // Runs on ioDispatcher, and any failure is posted to errorEvents through postError.
        scope.launch(
            ioDispatcher + ApiExceptionHandler {
                postError(it, errorEvents)
            }
        ) {
            // The new flow is assigned before the steps below, so getContentFlow already returns
            // it while they run.
            programSource = flow { loadContentData(this, data.contentId, data.playlistId) }

            postStream(data.contentId)
            // Loads the buffer sizes before positions are computed; until this completes,
            // positions use the previous values.
            postBufferData()
            postCurrentContent()

            // Neighbours load in their own coroutine, so a failure there is only logged and does
            // not reach errorEvents.
            loadContent(data.contentId)
        }
    }

    private suspend fun postStream(contentId: Int) {
        val stream = contentRepository.getContentStreamingSource(contentId)
        streamingSource.postValue(stream)
    }

    private suspend fun postBufferData() {
        settingsRepository.getSettings().also {
            this.bufferStartSeconds = it.recording_buffer_start
            this.bufferEndSeconds = it.recording_buffer_end
        }
    }

    private suspend fun postCurrentContent() {
        doWithContent {
            it as EpgItem
            // Shows "Unknown" when the programme has no title; the true argument is passed
            // unchanged to the control model.
            playerControlState.postValue(PlayerControlUiModel(it.title ?: "Unknown", true))
        }
    }

    /**
     * Uses the same value as getStartPositionMillis, so a 120 s buffer gives 120000.
     */
    override fun getProgressRefreshMillis(): Long = getStartPositionMillis()

    override suspend fun awaitReady() {
    }

    override fun clearState() {
    }

    override fun release() {
    }

    override suspend fun getCurrentPosition(): Long = getCurrentPlaybackPositionMillis()

    override fun seekPlayer(player: PlayerController, position: Long) = seekTo(player, position)

    override fun attachPlayer(player: PlayerController) = updateProgress(player)

    override fun setContentData(contentData: PlayerContentData) = postContentData(contentData)

    override suspend fun loadStream(url: String, token: String?) = saveLanguagePreferences(url, token.orEmpty())

    private fun toSignedTimestamp(millis: PositionMillis, nullValue: String) = millis.toSignedTimestamp(nullValue)

    private fun toTimestamp(millis: DurationMillis, nullValue: String) = millis.toTimestamp(nullValue)

    /**
     * Posts the programmes before and after the loaded one on its channel, for the player's
     * previous and next controls.
     */
    private fun loadContent(contentId: Int) {
        scope.launch(ioDispatcher + LoggingExceptionHandler("Failed loading the neighbouring programs")) {
            // Both lookups use the loaded content's channelContentId; if this fails, the LiveData
            // fields keep their earlier neighbour values.
            doWithContent { content ->
                val channelId = (content as EpgItem).channelContentId
                nextContentData.postValue(NextContent(getNextContent(content, channelId)))
                previousContentData.postValue(NextContent(getPrevContent(content, channelId)))
            }
        }
    }
}
