/*
 * Loads an episode's data into the player and handles the restart action for episodes.
 * setContentData launches a coroutine on the IO dispatcher. That coroutine assigns contentFlow,
 * posts the streaming source and sets playbackTimeTracker from saved watch progress, then posts
 * the player controls and the season's child items as recommendations. processRestartAction later
 * reads that same contentFlow, and if it is still null it returns without posting anything. API
 * failures in either coroutine are logged and reported into contentErrorState.
 */
package app.player.content

import app.data.ContentRepository
import app.data.SettingsRepository
import app.playback.PlaybackTimeTracker
import app.support.ApiExceptionHandler
import app.support.PlayableContentFinder
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.WatchTimeUpdater
import com.branovex.android.player.PlayerController
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import app.result.valueOrNull as getOrNull
import viewmodel.reportError

class EpisodeContentManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    settingsRepository: SettingsRepository,
    private val contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    private val playbackTimeTracker: PlaybackTimeTracker,
    sendFinishedWatchingContentUseCase: SendFinishedWatchingContentUseCase,
    private val getContentProgressUseCase: ProfileWatchRepository,
    updateContentProgressUseCase: WatchTimeUpdater,
    getContentUseCase: GetContentUseCase,
) : VideoContentManager(
    ioDispatcher = ioDispatcher,
    coroutineScope = scope,
    settingsRepository = settingsRepository,
    contentRepository = contentRepository,
    playableContentFinder = playableContentFinder,
    playbackTimeTracker = playbackTimeTracker,
    sendFinishedWatchingContentUseCase = sendFinishedWatchingContentUseCase,
    getContentProgressUseCase = getContentProgressUseCase,
    updateContentProgressUseCase = updateContentProgressUseCase,
    getContentUseCase = getContentUseCase,
) {

    override fun setContentData(data: PlayerContentData) {
        // The ApiExceptionHandler logs the error message and reports the exception into
        // contentErrorState, so a failing call stops this coroutine before the states after it are
        // posted.
        scope.launch(
            ioDispatcher + ApiExceptionHandler { exception ->
                Timber.e(exception.errorMessage)
                reportError(exception, contentErrorState)
            },
        ) {
            contentFlow = loadContentData(data.contentId, data.playlistId)
            val streamingSourceDeferred = async { contentRepository.getContentStreamingSource(data.contentId) }
            streamingSourceState.postValue(streamingSourceDeferred.await())
            // If the flow is null or emits nothing, the streaming source has already been posted,
            // but watch progress, controls and recommendations are not.
            val itemContent = contentFlow?.firstOrNull() ?: return@launch
            // The first emitted item must be an Episode; any other type makes this cast throw.
            val item = itemContent as Episode

            playbackTimeTracker.watchSeconds = withContext(ioDispatcher) {
                getContentProgressUseCase.getWatchSeconds(itemContent.id)
            }.seconds
            // Recommendations are the child items of the episode's season, fetched while the
            // control state is posted.
            val recommendationsDeferred = async { contentRepository.getChildItems(item.seasonContentId) }
            // A null title is shown as "Unknown".
            playerControlState.postValue(PlayerControlUiModel(title = itemContent.title ?: "Unknown", allowInteraction = true))
            recommendationList.postValue(recommendationsDeferred.await())
        }
    }

    /**
     * isReady picks the path. When true, playback stops and the first episode of the series is
     * offered as next content. When false, the same player seeks to position 0, resumes playing
     * and then calls onStop.
     */
    fun processRestartAction(player: PlayerController, isReady: Boolean) {
        if (isReady) {
            stopPlayback()

            scope.launch(
                ioDispatcher + ApiExceptionHandler { exception ->
                    Timber.e(exception.errorMessage)
                    reportError(exception, contentErrorState)
                },
            ) {
                val content = contentFlow?.firstOrNull() ?: return@launch
                // The series is requested with seasons.episodes included so its first episode can
                // be read; a failed result or a value that is not a Series gives null here.
                val episode = getContentUseCase(
                    (content as Episode).seriesContentId,
                    listOf("seasons.episodes"),
                ).getOrNull() as? Series

                // Offer the first episode of the first season as the next content
                val next = episode
                    ?.seasons
                    ?.firstOrNull()
                    ?.episodes
                    ?.firstOrNull()
                // If the series has no seasons, or its first season has no episodes, nothing is
                // posted, so no next-content offer appears.
                if (next != null) {
                    endOfContentState.postValue(NextContent(next))
                }
            }
        } else {
            player.setPosition(0L)
            player.playbackHandler.play()
            onStop()
        }
    }
}
