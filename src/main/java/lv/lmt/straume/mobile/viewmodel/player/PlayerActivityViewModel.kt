package lv.lmt.straume.mobile.viewmodel.player

import android.media.MediaCodec
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.branovex.android.player.PlayerController

import app.call.unwrap as requireData

import errors.StraumeMobilePlayerException

import event.Event

import app.player.error.PlayerException

import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder

import kotlin.math.max

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import player.coroutines.postContentData
import androidx.lifecycle.MutableLiveData
import lv.lmt.straume.common.model.PlayerContentData
import player.coroutines.prepareContentSources

import livedata.asLiveData
import livedata.combineLiveData

import timber.log.Timber

import log.queue.LogSender

import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage
import lv.lmt.straume.mobile.fragment.ControlsState
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel

import playback.PlayerEvent as EventMessage

import app.player.PlayerSettings

import app.player.content.ContentManager
import app.player.content.PlayerContentFactory as StreamRepository

import player.PlayerCoroutineResult
import player.VideoQualityComparator

import app.settings.ContentSettingsHelper as PositionStore

import app.data.DrmRepository
import app.data.SettingsRepository

import ui.LiveStatusWatcher
import ui.RetryManager
import ui.retry

import app.promotion.ContentUiModelHelper

import content.usecase.GetContentUseCase

import app.watch.ProfileWatchRepository
import app.watch.SendStartWatchingContentUseCase
import app.watch.WatchTimeUpdater
import app.watch.updateWatchTime
import app.intents.PlayerIntent
import events.PlayerEvent
import player.PlayerAction
import player.coroutines.processOnRecommendedClick

class PlayerActivityViewModel(
    @JvmField val dispatcher: CoroutineDispatcher,
    val playerConfig: PlayableContentFinder,
    private val streamRepository: StreamRepository,
    val drmRepository: DrmRepository,
    val reconnectHelper: RetryManager,
    val streamFinishHelper: LiveStatusWatcher,
    val contentUiModelHelper: ContentUiModelHelper,
    private val settingsRepository: SettingsRepository,
    private val positionStore: PositionStore,
    private val watchSecondsRepository: ProfileWatchRepository,
    private val progressRepository: WatchTimeUpdater,
    private val playableRepository: GetContentUseCase,
    private val watchHistory: SendStartWatchingContentUseCase,
) : BaseViewModel() {

    val mutableStreamingSource = MediatorLiveData<ContentStreamingSource>()
    val streamingSource: LiveData<ContentStreamingSource> = mutableStreamingSource

    val mutableProgress = MediatorLiveData<PlayerProgressUiModel>()
    val progress: LiveData<PlayerProgressUiModel> = mutableProgress

    val mutablePlayerState = MediatorLiveData<PlayerController.PlaybackState?>()
    val playerState: LiveData<PlayerController.PlaybackState?> = mutablePlayerState

    val mutablePlayerControl = MediatorLiveData<PlayerControlUiModel?>()
    val playerControl: LiveData<PlayerControlUiModel?> = mutablePlayerControl

    val mutableContentList = MediatorLiveData<List<ContentUiModel>>()
    val contentList: LiveData<List<ContentUiModel>> = mutableContentList

    val connectionLost = MutableLiveData<Boolean>()
    val isStreamPlaying = MutableLiveData<Boolean>()
    /**
     * Null counts as not playing: the result is true only once isStreamPlaying has been set to
     * false and connectionLost to true.
     */
    val showNoConnection = combineLiveData(connectionLost, isStreamPlaying) { connectionLost, isStreamPlaying ->
        connectionLost == true && isStreamPlaying == false
    }

    val mutableFragmentEvent = MutableLiveData<Event<ControlsState>>()
    val fragmentEvent: LiveData<Event<ControlsState>> = mutableFragmentEvent

    private val mutableEventMessage = MutableLiveData<Event<EventMessage>>()
    val eventMessage: LiveData<Event<EventMessage>> = mutableEventMessage

    val mutableApiErrorEvent = MediatorLiveData<Event<StraumeApiError>>()
    val apiErrorEvent: LiveData<Event<StraumeApiError>> = mutableApiErrorEvent

    private val mutableErrorEvent = MediatorLiveData<Event<Throwable>>()
    val errorEvent = mutableErrorEvent

    val mutableSessionEvent = MutableLiveData<Event<Boolean>>()
    val sessionEvent: LiveData<Event<Boolean>> = mutableSessionEvent

    val mutableNextContent = MediatorLiveData<NextContent?>()
    @JvmField
    val nextContent: LiveData<NextContent?> = mutableNextContent

    val mutableSkipContent = MediatorLiveData<NextContent?>()
    @JvmField
    val skipContent: LiveData<NextContent?> = mutableSkipContent

    val mutableCreditsContent = MediatorLiveData<NextContent?>()
    @JvmField
    val creditsContent: LiveData<NextContent?> = mutableCreditsContent

    private val mutableLaunchArgs = MutableLiveData<Event<Bundle>>()
    val launchArgs: LiveData<Event<Bundle>> = mutableLaunchArgs

    val mutableRestartEvent = MutableLiveData<Event<Boolean>>()
    val restartEvent: LiveData<Event<Boolean>> = mutableRestartEvent

    val mutableAutoPlayContent = MediatorLiveData<NextContent?>()
    val autoPlayResult = mutableAutoPlayContent.asLiveData(dispatcher) { next ->
        if (next == null) {
            Event(false)
        } else {
            // A null value maps to Event(false) and leaves the player untouched; otherwise the
            // order is release, optional progress reset, then new launch args.
            prepareForNextContent()
            if (next.shouldResetProgress) {
                // A null content id is passed through; resetProgressForContent then does nothing.
                resetProgressForContent(next.content?.id)
            }
            publishLaunchArgs(
                next.content?.id,
                next.content?.type,
                next.playlistId,
                next.shouldPlayAutomatically,
            )
            Event(true)
        }
    }

    private val mutableRetryEvent = MutableLiveData<Event<Boolean>>()
    val retryEvent: LiveData<Event<Boolean>> = mutableRetryEvent

    val mutableSkipResult = MediatorLiveData<Event<PlayerCoroutineResult>>()

    val liveDates = streamFinishHelper.liveDates

    @JvmField
    var playerController: ContentManager? = null
    @JvmField
    var mediaPlayer: PlayerController? = null
    var isInitialized = true

    var shouldPersistPosition = false

    fun postMessage(message: EventMessage) {
        mutableEventMessage.setValue(Event(message))
    }

    override fun onCleared() {
        super.onCleared()

        // Either job may be null if it was never started.
        streamFinishHelper.timerJob?.cancel()
        streamFinishHelper.liveJob?.cancel()
    }

    suspend fun canRestart(): Boolean {
        // Without a controller a restart is never allowed.
        return playerController?.isPlaybackAllowed() ?: false
    }

    suspend fun getCurrentPlaybackPositionMillis(): Long {
        val playbackPos = playerController?.getCurrentPosition()
        // No controller or no position yet counts as 0, without reading the stored position.
        if (playbackPos == null)
            return 0
        val refreshTimeMs = playerController?.getProgressRefreshMillis() ?: 0L
        // The stored resume position is subtracted only while isInitialized is true; otherwise the
        // raw player position is measured against the refresh interval.
        val resumeTimeMs = if (isInitialized) positionStore.getPosition() else 0L
        // Floor at the refresh interval, e.g. position 90000, resume 30000, refresh 10000 gives
        // 60000; position 20000 with resume 30000 gives -10000, so 10000 is returned.
        return max(refreshTimeMs, playbackPos - resumeTimeMs)
    }

    fun buildTrackOptions(): PlayerSettings? {
        val core = mediaPlayer ?: return null
        val audio = core.playerModel.audioTracks
        var subtitle = core.playerModel.subtitleTracks
        // One quality per height: below 720 the first after sorting, otherwise the last
        var media = core.videoQualities
            .groupBy { it.height }
            .mapValues { entry ->
                entry.value
                    .sortedWith(VideoQualityComparator())
                    .let {
                        // groupBy never produces an empty group, so first() and last() cannot
                        // throw here.
                        if (entry.key < 720) {
                            it.first()
                        } else {
                            it.last()
                        }
                    }
            }
            .values
            .toList()
        val selectedAudio = core.audioTrack
        val selectedSubtitle = core.subtitleTrack
        val selectedQuality = if (core.videoQualityMode != -1) {
            core.playerModel.selectedRepresentation
        } else {
            null
        }
        return PlayerSettings(audio, subtitle, media, selectedAudio, selectedSubtitle, selectedQuality)
    }

    // Error type 18, or type 4/6 caused by a MediaCodec crypto error with code 1
    fun isDrmError(error: PlayerException): Boolean {
        if (error.type == 18) {
            return true
        }
        if (error.type != 6 && error.type != 4) {
            return false
        }
        // A cause that is not a CryptoException yields null, so the result is false.
        val cryptoException = error.cause as? MediaCodec.CryptoException
        return cryptoException?.errorCode == 1
    }

    fun hasPendingNextContent(): Boolean {
        return mutableNextContent.getValue() != null
    }

    /**
     * Carries out what the controls ask for: close the player (restartEvent, which finishes the
     * screen), seek 10 s back or forward (as a tap seek's first step; going back tells the content
     * manager), or play again from the start.
     */
    fun postEvent(intent: PlayerIntent) {
        val player = mediaPlayer
        when (intent) {
            PlayerIntent.Dismiss -> mutableRestartEvent.value = Event(true)
            PlayerIntent.Rewind -> if (player != null) {
                contentManager?.onRewind()
                contentManager?.seekPlayer(player, player.position - SEEK_STEP_MILLIS)
            }
            PlayerIntent.FastForward -> if (player != null) {
                contentManager?.seekPlayer(player, player.position + SEEK_STEP_MILLIS)
            }
            is PlayerIntent.Replay -> if (player != null) contentManager?.seekPlayer(player, 0L)
        }
    }

    /** A track chosen in the settings list goes to the player as the screen's command for it. */
    fun postEvent(event: PlayerEvent) {
        postMessage(
            when (event) {
                is PlayerEvent.SelectAudioTrack -> EventMessage.SetAudioTrack(event.track)
                is PlayerEvent.SelectSubtitleTrack -> EventMessage.SetSubtitleTrack(event.track)
                is PlayerEvent.SelectVideoQuality -> EventMessage.SetRepresentation(event.representation)
            }
        )
    }

    /** Seeks the current content; nothing happens without a player or a content manager. */
    fun changePlaybackState(action: PlayerAction) {
        when (action) {
            is PlayerAction.SeekTo -> {
                val player = mediaPlayer ?: return
                playerController?.seekPlayer(player, action.position)
            }
        }
    }

    /** Whether the player is set to play (play when ready); false without a player. */
    fun isPlayingRequested(): Boolean = mediaPlayer?.isPlayWhenReady == true

    /** Has the player screen load its content again (as a retry does). */
    fun forceReload() {
        mutableRetryEvent.postValue(Event(true))
    }

    /** Opens a recommended item ([processOnRecommendedClick]) on the view model's dispatcher. */
    fun onRecommendedClick(item: ContentUiModel) {
        viewModelScope.launch(exceptionHandler + dispatcher) {
            processOnRecommendedClick(item, this@PlayerActivityViewModel)
        }
    }

    fun prepareForNextContent() {
        playerController?.stopPlayback()
        // release() runs at once on the caller's thread, but L() and onStop() are deferred to the
        // main dispatcher, so they may run after the caller has already published new launch args.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            mediaPlayer?.release()
            playerController?.onStop()
        }
    }

    fun startContent(content: Content?, playlistId: Int?) {
        prepareForNextContent()
        resetProgressForContent(content?.id)
        publishLaunchArgs(
            content?.id,
            content?.type,
            playlistId
        )
    }

    fun resetProgressForContent(contentId: Int?) {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Watch time is written as zero for both values, so playback restarts from the
            // beginning.
            if (contentId != null) {
                progressRepository.updateWatchTime(contentId, 0L, 0L)
            }
        }
    }

    fun publishLaunchArgs(
        contentId: Int?,
        contentType: String?,
        playlistId: Int? = null,
        autoPlay: Boolean = true,
        contentStream: Int? = null,
    ) {
        // Null arguments are still stored as keys with null values; contentStream is never set by
        // the callers here.
        val args = bundleOf(
            "content_id" to contentId,
            "content_type" to contentType,
            "playlist_id" to playlistId,
            "content_stream" to contentStream,
            "should_play_automatically" to autoPlay
        )
        mutableLaunchArgs.setValue(Event(args))
    }

    fun retryAfterError(error: PlayerException) {
        LogSender.log(LogEntry("ERROR", 409, LogMessage.create(e = error), false, null))
        Timber.d("Running retry due to ${error.message}")

        val callback = object : RetryManager.RetryCallback {
            override fun onGiveUp() {
                loading.postValue(false)
                postError(StraumeMobilePlayerException(error))
            }

            override fun onRetry() {
                loading.postValue(true)
                mutableRetryEvent.postValue(Event(true))
            }
        }
        // If retry() throws, the handler calls onRetryFailed(), so loading is switched off and the
        // error is posted as on a normal failure.
        viewModelScope.launch(LoggingExceptionHandler("Failed running retry") { callback.onGiveUp() }) {
            reconnectHelper.retry(callback)
        }
    }

    fun saveLanguagePreferences() {
        val current = mediaPlayer ?: return
        val audio = current.audioTrack
        val subtitle = current
            .subtitleTrack
            .takeIf { it?.trackIndex != -1 }
            ?.let { it?.label ?: it?.language }

        val audioLanguage = audio?.language
        // Without an audio language nothing is reloaded, even if the subtitle changed.
        if (audioLanguage != null) {
            viewModelScope.launch(exceptionHandler) {
                playerController?.loadStream(audioLanguage, subtitle)
            }
        }
    }

    fun sendStartWatchingContent() {
        viewModelScope.launch(exceptionHandler) {
            when (val content = playerController?.getCurrentContent()) {
                null -> return@launch
                is TvChannel -> {
                    // A channel with nothing on air sends no watch event.
                    val onAirId = content.onAir?.id ?: return@launch
                    (watchHistory as ProfileWatchRepository).sendStartWatching(onAirId, content.id)
                }

                else -> (watchHistory as ProfileWatchRepository).sendStartWatching(content.id, null)
            }
        }
    }

    fun postError(e: Throwable) {
        // PlayerExceptions reach the UI only with errorCode 2; any other Throwable is always
        // posted.
        if (e is PlayerException && e.severity != 2) {
            return
        }
        mutableErrorEvent.setValue(Event(e))
    }

    /** Whether the content's credits are reached, so that it starts over (see the companion's). */
    suspend fun shouldShowCredits(contentId: Int): Boolean = shouldShowCredits(this, contentId)

    companion object {
        /** The step of the rewind and fast-forward buttons. */
        private const val SEEK_STEP_MILLIS = 10_000L


        /**
         * Examples: total 3600, watched 3600 gives true; watched 0 gives false; watched 3500
         * leaves 100 remaining, so credits of 120 give true and credits of 60 give false.
         */
        suspend fun shouldShowCredits(viewModel: PlayerActivityViewModel, contentId: Int): Boolean {
            val seconds = viewModel.watchSecondsRepository.profileRepository.profileDataSource.getContentProgress(contentId)
            if (seconds.seconds >= seconds.totalSeconds) {
                return true
            }
            if (seconds.seconds <= 0) {
                return false
            }
            // This holds the seconds still remaining, not the seconds watched.
            val progress = seconds.totalSeconds - seconds.seconds
            val content = viewModel.playableRepository(contentId, emptyList()).requireData()
            val creditsLength =
                content.creditsLength ?: viewModel.settingsRepository.getSettings().default_video_credits_length.toLong()

            if (creditsLength > progress) {
                return true
            } else {
                return false
            }
        }
    }

    /** What postContentData passes the content managers (PlayerContentFactory). */
    val contentManagerFactory: StreamRepository
        get() = streamRepository

    /** The stream of the current content manager that each wired mediator follows, by index. */
    private val controllerSources = HashMap<Int, LiveData<*>>()

    /**
     * Makes [target] follow [source], the current content manager's stream [index], in place of
     * the previous manager's stream at that index.
     */
    fun <T> playExtension(index: Int, target: MediatorLiveData<T>, source: LiveData<out T>) =
        follow(index, target, source) { target.value = it }

    /** The content list reaches the screen as card models (prepareContentSources). */
    @JvmName("playContentList")
    fun playExtension(index: Int, target: MediatorLiveData<List<ContentUiModel>>, source: LiveData<List<Content>>) =
        follow(index, target, source) { viewModelScope.launch { prepareContentSources(this@PlayerActivityViewModel, it) } }

    private fun <S> follow(index: Int, target: MediatorLiveData<*>, source: LiveData<out S>, onChanged: (S) -> Unit) {
        controllerSources.remove(index)?.let { target.removeSource(it) }
        controllerSources[index] = source
        target.addSource(source) { onChanged(it) }
    }

    /** The content manager of the current content, as the player screen names playerController. */
    var contentManager: ContentManager?
        get() = playerController
        set(value) {
            playerController = value
        }

    /** Set by the screen when the content to load is not the one the content manager holds. */
    var isNewContent = false

    /** Parent of the screen's content-state work; a child of the view model's scope. */
    val job = SupervisorJob(viewModelScope.coroutineContext[Job])

    /** The loading indicator's state, as the player state observer names it. */
    @JvmField
    val mutableLoading: MutableLiveData<Boolean> = loading

    /** The loading indicator's state, as the player screen names it. */
    val isLoading: MutableLiveData<Boolean>
        get() = loading

    /** A DRM error is the one a reload with a cleared key can mend. */
    fun isRetryableError(error: PlayerException): Boolean = isDrmError(error)

    /**
     * New content starts anew: it plays from its first start and shows none of the previous
     * content's next, skip or credits offers.
     */
    fun observeContentState() {
        if (!isNewContent) {
            return
        }
        isNewContent = false
        isInitialized = true
        mutableNextContent.value = null
        mutableSkipContent.value = null
        mutableCreditsContent.value = null
    }

    /**
     * Finds the playable content and hands it to a new content manager (postContentData), on the
     * main thread, where the view model's live data are set.
     */
    suspend fun loadContentData(data: PlayerContentData) = withContext(Dispatchers.Main) {
        postContentData(this@PlayerActivityViewModel, data)
    }

    /** A failed load ends the loading state and shows the error on the player screen. */
    fun handleLoadError(error: Throwable) {
        loading.postValue(false)
        mutableErrorEvent.postValue(Event(error))
    }
}
