/*
 * Specialises the video content manager for trailers: it fetches a trailer streaming source,
 * publishes it and a control model to the manager's LiveData on the main thread, and turns a
 * player's position into a progress model. Playback start, pause and stop are left as no-ops, so
 * the player itself drives playback.
 */
package app.player.content

import androidx.lifecycle.MutableLiveData
import app.data.ContentRepository
import app.data.SettingsRepository
import app.support.ApiExceptionHandler
import app.support.LoggingExceptionHandler
import app.support.PlayableContentFinder
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.WatchTimeUpdater
import com.branovex.android.player.PlayerController
import content.usecase.GetContentUseCase
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel
import app.playback.PlaybackTimeTracker
import viewmodel.ErrorReporter

internal open class TrailerContentManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    settingsRepository: SettingsRepository,
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    playbackTimeTracker: PlaybackTimeTracker,
    sendFinishedWatchingContentUseCase: SendFinishedWatchingContentUseCase,
    getContentProgressUseCase: ProfileWatchRepository,
    updateContentProgressUseCase: WatchTimeUpdater,
    getContentUseCase: GetContentUseCase
) : VideoContentManager(
    ioDispatcher,
    scope,
    settingsRepository,
    contentRepository,
    playableContentFinder,
    playbackTimeTracker,
    sendFinishedWatchingContentUseCase,
    getContentProgressUseCase,
    updateContentProgressUseCase,
    getContentUseCase
) {

    override fun setContentData(data: PlayerContentData) {
        scope.launch(
            ioDispatcher + ApiExceptionHandler {
                Timber.e(it.errorMessage)
                ErrorReporter.report(it, contentErrorState)
            }
        ) {
            val contentStreamingSource = contentRepository.getTrailerContentStreamingSource(data.contentId)
            // LiveData values must be set on the main thread, so the IO result is switched back
            // before assignment.
            withContext(Dispatchers.Main) {
                (streamingSourceState as MutableLiveData<Content>).value = contentStreamingSource
                // A null source still updates the controls, with the fallback title.
                playerControlState.value = PlayerControlUiModel(contentStreamingSource?.title ?: "Unknown", true)
            }
        }
    }

    override fun attachPlayer(player: PlayerController) {
        // Computes one progress snapshot per call; it does not poll, so later positions need
        // another call.
        scope.launch(LoggingExceptionHandler("Failed updating video trailer progress", null)) {
            // player values are in microseconds
            val position = player.getPosition() / 1000
            val duration = player.getDuration() / 1000
            val bufferPosition = player.getBufferedPosition() / 1000

            // Clamps the position into 0..duration so the percentage stays within 0..100.
            val coercedPosition = position.coerceIn(0L, duration)
            val positionPercentage = coercedPosition * 100f / duration
            // Buffer is the buffered share ahead of the play head: position 30 s, buffered 60 s
            // and duration 120 s give 25% position and 50 − 25 = 25% buffer; a buffer behind the
            // position clamps to 0.
            val buffer = max(0f, 100f * bufferPosition / duration - positionPercentage)
            playerProgressState.value = PlayerProgressUiModel(
                currentPosition = PositionMillis.box_impl(coercedPosition).toTimestamp("00:00"),
                endPosition = DurationMillis.box_impl(duration).toTimestamp("00:00"),
                currentPositionPercentage = positionPercentage,
                bufferPercentage = buffer,
                0,
                duration
            )
        }
    }

    /**
     * These three overrides do nothing, so calls from shared player code have no effect here.
     */
    override fun startPlayback() = Unit

    override fun pausePlayback() = Unit

    override fun stopPlayback() = Unit
}
