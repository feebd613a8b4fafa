/*
 * Keeps the playback state for one piece of content and hands it to the UI through LiveData
 * holders. setContentData must run first: it builds a cold flow that loads the content (and, for a
 * series, its neighbouring episodes), then fetches the streaming source and recommendations in
 * parallel. The other methods mostly read contentFlow, and do nothing or return 0 while it is
 * null. Each collection of that flow runs the loader again and overwrites loadedContent,
 * nextContent and previousContent. attachPlayer turns player positions into a progress model,
 * reports watch time, and posts the next-up item near the end; onStop and refresh re-arm that
 * next-up trigger.
 */
package app.player.content

import androidx.lifecycle.MutableLiveData
import app.data.ContentRepository
import app.data.SettingsRepository
import event.Event
import kotlinx.coroutines.flow.firstOrNull as awaitContent
import kotlinx.coroutines.flow.lastOrNull as awaitLastContent
import kotlinx.coroutines.flow.flow as ChannelLoaderHolder
import kotlinx.coroutines.flow.Flow as ContentSource
import timber.log.Timber
import app.support.ApiExceptionHandler
import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder
import app.playback.PlaybackTimeTracker
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.WatchTimeUpdater
import app.watch.updateWatchTime
import com.branovex.android.player.PlayerController
import content.usecase.GetContentUseCase
import content.usecase.getContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.episodes
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel
import player.PlayerCoroutineResult as ContentEvent
import viewmodel.ErrorReporter

/**
 * Content manager using [Content] as data source.
 **/
open class VideoContentManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val coroutineScope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    private val playbackTimeTracker: PlaybackTimeTracker,
    private val sendFinishedWatchingContentUseCase: SendFinishedWatchingContentUseCase,
    private val getContentProgressUseCase: ProfileWatchRepository,
    private val updateContentProgressUseCase: WatchTimeUpdater,
    internal val getContentUseCase: GetContentUseCase
) : ContentManager(playableContentFinder) {

    protected val streamingSourceState = MutableLiveData<ContentStreamingSource>()
    @JvmField protected val playerControlState = MutableLiveData<PlayerControlUiModel>()
    protected val playerProgressState = MutableLiveData<PlayerProgressUiModel>()
    protected val recommendationList = MutableLiveData<List<Content>>()
    protected val contentErrorState = MutableLiveData<Event<StraumeApiError>>()
    /**
     * Posted once by attachPlayer when the remaining time falls within the credits length; it
     * stays set until onStop or refresh clears it, which blocks further posts.
     */
    private val nextContentState = MutableLiveData<NextContent?>()
    private val previousContentState = MutableLiveData<NextContent?>()
    private val recommendedContentState = MutableLiveData<NextContent?>()
    /**
     * Set by clearState to the next episode, or to null when there is none.
     */
    protected val endOfContentState = MutableLiveData<NextContent?>()
    private val contentEventState = MutableLiveData<Event<ContentEvent>>()

    /**
     * Null until the coroutine in setContentData assigns it. The flow is cold, so every
     * awaitContent call reruns the content load.
     */
    @JvmField protected var contentFlow: ContentSource<Content>? = null
    /**
     * Assigned only when the loaded content is a Series; otherwise it keeps whatever an earlier
     * load left.
     */
    internal var nextContent: Content? = null
    internal var previousContent: Content? = null
    internal var loadedContent: Content? = null

    /**
     * Whether the watch progress is sent while the content is playing
     */
    private var shouldReportProgress = true

    override fun getStreamingSource(): MutableLiveData<ContentStreamingSource> =
        streamingSourceState

    override fun getCurrentContent(): Content? =
        this.loadedContent

    override fun getContentList(): MutableLiveData<List<Content>> =
        this.recommendationList

    override fun getContentFlow(): ContentSource<Content>? {
        return contentFlow
    }

    override fun getPlayerControlState(): MutableLiveData<PlayerControlUiModel> =
        this.playerControlState

    override fun getErrorEvents(): MutableLiveData<Event<StraumeApiError>> =
        this.contentErrorState

    override fun getNextUpData(): MutableLiveData<NextContent?> =
        this.nextContentState

    override fun getPreviousContentData(): MutableLiveData<NextContent?> =
        this.previousContentState

    override fun getNextUpContent(): MutableLiveData<NextContent?> =
            this.recommendedContentState

    override fun getNextContentData(): MutableLiveData<NextContent?> =
        this.endOfContentState

    override suspend fun loadStream(
        serverName: String,
        streamName: String?
    ) {
        // Collecting the flow triggers a fresh content load; when it emits nothing, no language
        // preference is saved.
        val contentId = contentFlow?.awaitContent()?.id
        contentId?.let { nonNullId ->
            contentRepository.saveLanguagePreferences(nonNullId, serverName, streamName)
        }
    }

    override suspend fun awaitReady() {
    }

    override fun release() {
    }

    override suspend fun getCurrentPosition(): Long {
        val content = contentFlow?.awaitContent() ?: return 0L
        // Converts the stored watch seconds to milliseconds, e.g. 90 seconds gives 90000.
        return getContentProgressUseCase.getWatchSeconds(content.id).seconds * 1000L
    }

    override fun getProgressRefreshMillis(): Long =
        0

    override suspend fun isPlaybackAllowed(): Boolean {
        return true
    }

    override fun attachPlayer(player: PlayerController) {
        // Exceptions thrown in this block go to LoggingExceptionHandler with the given message.
        coroutineScope.launch(
            LoggingExceptionHandler(
                "Failed updating video progress", null
            )
        ) {
            val content = contentFlow?.awaitContent() ?: return@launch

            // Uses the content's own credits length, falling back to the default from the settings
            // when that is null.
            val creditsLength =
                (content as Playable).creditsLength ?: settingsRepository.getSettings().default_video_credits_length.toLong()
            val creditsLengthInMilliseconds = creditsLength * 1000L
            val currentPosition = player.getPosition() / 1000L
            val totalDuration = player.getDuration() / 1000L
            val bufferedPositionMs = player.getBufferedPosition() / 1000L
            // Keeps the position within 0..totalDuration, e.g. 250 with a total of 200 becomes
            // 200; remainingTime below uses the unclamped value.
            val clampedPositionMs = currentPosition.coerceIn(0, totalDuration)
            val remainingTime = totalDuration - currentPosition
            // Progress bar
            val progressPercent = clampedPositionMs * 100f / totalDuration
            // Buffered share minus current share, never below 0. Example: total 200, position 50,
            // buffered 100 gives 50 - 25 = 25.
            val bufferPercent = (bufferedPositionMs * 100f / totalDuration - progressPercent).coerceAtLeast(0f)
            // Truncated to an Int and floored at 0. Example: creditsLength 10 gives 10000, and
            // remainingTime 5000 gives 100 - 50 = 50.
            val creditsStartPercent =
                (100.0f - (remainingTime.toFloat() / creditsLengthInMilliseconds.toFloat()) * 100.0f).coerceAtLeast(
                    0f
                ).toInt()

            val playerProgressUiModel = PlayerProgressUiModel(
                currentPosition = PositionMillis.box_impl(clampedPositionMs).toTimestamp("00:00"),
                endPosition = DurationMillis.box_impl(totalDuration).toTimestamp("00:00"),
                currentPositionPercentage = progressPercent,
                bufferPercentage = bufferPercent,
                nextContentTimerPercent = creditsStartPercent,
                totalDuration = totalDuration
            )

            // Watch time is only sent while the flag is set.
            if (shouldReportProgress) {
                // Both values are divided by 1000 again, e.g. a clamped position of 120000 is sent
                // as 120.
                updateContentProgressUseCase.updateWatchTime(
                    contentId = content.id,
                    watchedTimeInSeconds = clampedPositionMs / 1000L,
                    totalDurationInSeconds = totalDuration / 1000L
                )
            }
            playerProgressState.postValue(playerProgressUiModel)

            // Posts next-up only when a next episode exists, none has been posted yet, no refresh
            // is pending and playback is not at the exact end.
            if (nextContent != null && nextContentState.value == null && !hasPendingRefresh && totalDuration != currentPosition) {
                // Example: remainingTime 20 against a creditsLengthInMilliseconds of 30000 shows
                // next-up.
                val shouldShowNextUp = remainingTime <= creditsLengthInMilliseconds
                if (shouldShowNextUp) {
                    nextContent?.let {
                        nextContentState.postValue(
                            NextContent(
                                content = it,
                                playlistId = lastContentId
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
        // setValue, not postValue, so this must be called on the main thread; clearing it lets
        // attachPlayer post next-up again.
        nextContentState.value = null
        hasPendingRefresh = false
    }

    override fun refresh() {
        // Reset the value so it can be triggered again
        nextContentState.value = null
        hasPendingRefresh = true
    }

    override fun pausePlayback() {
        // Both neighbours are posted even when null, each wrapped with the current lastContentId.
        playbackTimeTracker.stop()
        previousContentState.postValue(NextContent(previousContent, lastContentId))
        recommendedContentState.postValue(NextContent(nextContent, lastContentId))
    }

    override fun clearState() {
        // With no next episode this sets null; otherwise it resets that episode's stored progress
        // to 0 before exposing it.
        endOfContentState.value = nextContent?.let {
            // Reset video position
            updateContentProgressUseCase.updateWatchTime(it.id, 0, 0)
            NextContent(it, lastContentId)
        }
    }

    override fun bindPlayer(player: PlayerController) {
        // The player starts first, then the time tracker starts counting.
        player.playbackHandler.play()
        startPlayback()
    }

    override fun unbindPlayer(player: PlayerController) {
        // Only the player is paused; the playback time tracker is left running.
        player.playbackHandler.pause()
    }

    override fun setPlayerReady(
        player: PlayerController,
        ready: Boolean
    ) {
        // The ready flag is ignored: playback always restarts from 0, and onStop then clears the
        // next-up state.
        val playStartPositionInMilliseconds = 0L
        player.setPosition(playStartPositionInMilliseconds)
        player.playbackHandler.play()
        onStop()
    }

    override fun startPlayback() {
        playbackTimeTracker.start()
    }

    override fun stopPlayback() {
        coroutineScope.launch(
            ioDispatcher + LoggingExceptionHandler(
                "Error! Could not retrieve contentId", null
            )
        ) {
            // awaitLastContent collects the whole flow, so the content is loaded again before the
            // tracked time is saved.
            val currentPlayableContent = contentFlow?.awaitLastContent() ?: return@launch
            val contentId = currentPlayableContent.id
            val lastPlayedTimeSeconds = playbackTimeTracker.getPlaybackTime()
            sendFinishedWatchingContentUseCase.savePlaybackTime(
                contentId,
                lastPlayedTimeSeconds,
                false,
                -1
            )
        }
    }

    override fun setContentData(data: PlayerContentData) {
        // A StraumeApiError raised here is logged and handed to ErrorReporter, which receives
        // contentErrorState as its target.
        coroutineScope.launch(
            ioDispatcher + ApiExceptionHandler(
                { e: StraumeApiError ->
                    Timber.e(e.errorMessage)
                    ErrorReporter.report(
                        e,
                        contentErrorState
                    )
                }
            )) {
            val contentId = data.contentId
            val playlistId = data.playlistId
            // Nothing loads here; the block runs each time the flow is collected.
            contentFlow = ChannelLoaderHolder {
                // Loads the content and, for a series, its neighbouring episodes
                getContentUseCase.getContent(contentId, playlistId)?.let { playableContent ->
                    loadedContent = playableContent
                    if (playableContent is Series) {
                        val episodes = playableContent.episodes
                        // indexOfFirst gives -1 when the id is not an episode; then nextContent
                        // becomes episode 0, previousContent null, and loadedContent the first
                        // episode.
                        val currentIndex =
                            episodes.indexOfFirst { episode -> episode.id == contentId }
                        nextContent = episodes.getOrNull(currentIndex + 1)
                        previousContent = episodes.getOrNull(currentIndex - 1)
                        loadedContent = episodes.getOrNull(currentIndex) ?: episodes.firstOrNull()
                    }
                    // When nothing was found the flow completes empty, so awaitContent returns
                    // null.
                    loadedContent?.let { emit(it) }
                }
            }
            lastContentId = data.playlistId

            // Run the requests in parallel
            val streamingSourceDeferred =
                async { contentRepository.getContentStreamingSource(contentId) }
            val recommendationListDeferred =
                async { contentRepository.getRecommendations(contentId) }

            // The streaming source is posted before the content load even starts, so the UI can
            // receive it first.
            streamingSourceState.postValue(streamingSourceDeferred.await())
            val currentContent = contentFlow?.awaitContent()
            currentContent?.let { content ->
                val contentProgress = withContext(ioDispatcher) {
                    getContentProgressUseCase.getWatchSeconds(content.id)
                }
                // Seeds the tracker with the stored progress so the saved playback time continues
                // from it.
                playbackTimeTracker.watchSeconds = contentProgress.seconds
                // True only for a LiveStream whose willBeAvailableInArchive is true; any other
                // content gives false.
                val isLive = (content as? LiveStream)?.willBeAvailableInArchive ?: false
                // Falls back to the title "Unknown" when the content has none.
                playerControlState.postValue(PlayerControlUiModel(content.title ?: "Unknown", true, isLive))
            }
            // Recommendations are posted last, after the content and its progress have been
            // handled.
            recommendationList.postValue(recommendationListDeferred.await())
        }
    }

    override fun getPlayerProgress(): MutableLiveData<PlayerProgressUiModel> =
        this.playerProgressState
    override fun getPlaybackEvents(): MutableLiveData<Event<ContentEvent>> =
        this.contentEventState

    override fun seekPlayer(player: PlayerController, position: Long) {
        val seekToPosition = position
        // The position is passed through unchanged, with no clamping.
        player.setPosition(seekToPosition)
    }

}
