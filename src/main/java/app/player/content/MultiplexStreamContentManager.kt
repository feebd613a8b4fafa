package app.player.content

import viewmodel.ErrorReporter.report
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel
import app.playback.PlaybackTimeTracker
import app.data.ContentRepository
import app.data.SettingsRepository
import app.support.ApiExceptionHandler
import app.support.PlayableContentFinder
import content.usecase.GetContentUseCase
import app.call.unwrap as getOrThrow
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.WatchTimeUpdater

/**
 * Plays a multiplex stream of a VOD item, passing getContentUseCase to the base class as
 * contentUseCase.
 */
internal class MultiplexStreamContentManager(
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
    playbackTimeTracker = playbackTimeTracker,
    sendFinishedWatchingContentUseCase = sendFinishedWatchingContentUseCase,
    playableContentFinder = playableContentFinder,
    getContentProgressUseCase = getContentProgressUseCase,
    updateContentProgressUseCase = updateContentProgressUseCase,
    getContentUseCase = getContentUseCase,
) {

    /**
     * Returns at once. Results reach the UI only through the posted states, in the order source,
     * watch time, controls, recommendations.
     */
    override fun setContentData(data: PlayerContentData) {
        with(scope) {
            // Catch API errors so that the app does not crash
            val exceptionHandler = ApiExceptionHandler { e: StraumeApiError ->
                Timber.e(e.errorMessage)
                report(e, contentErrorState)
            }
            // A failure in any async child cancels this launch and its siblings, so one failed
            // request can stop all the later posts.
            launch(ioDispatcher + exceptionHandler) {
                // Launch coroutines in parallel to fetch details simultaneously
                val streamingContentDeferred =
                    async { getContentUseCase(data.contentId, emptyList()).getOrThrow() }
                val streamListDeferred = async {
                    contentRepository.getMultiplexStreamContentSourceList(data.contentId)
                }
                // Launch recommendation deferred, which can be used later
                val recommendationDeferred =
                    async { contentRepository.getRecommendations(data.contentId) }

                // Wait for source list response and set source to streamingSourceState
                val contentStreamList = streamListDeferred.await()

                // Posted before the content details are awaited, so playback can begin before the
                // title is known. Posts null when no source has this multiplexStreamId.
                streamingSourceState.postValue(contentStreamList.find {
                    it.id == data.multiplexStreamId
                })

                // As soon as content is available, use contentId to fetch previous watch time and create Content and PlayerControl data
                val contentData = streamingContentDeferred.await()
                // Load previous watch time as soon as content is retrieved
                playbackTimeTracker.watchSeconds = withContext(ioDispatcher) {
                    // Previous progress is fetched only after the content arrives, because it is
                    // keyed by contentData.id rather than data.contentId.
                    getContentProgressUseCase.getWatchSeconds(contentData.id)
                }.seconds
                // Update the player interface
                playerControlState.postValue(PlayerControlUiModel(
                    title = contentData.title ?: "Unknown",
                    allowInteraction = true,
                ))
                // Publish the recommendations once they are loaded
                recommendationList.postValue(recommendationDeferred.await())
            }
        }
    }
}
