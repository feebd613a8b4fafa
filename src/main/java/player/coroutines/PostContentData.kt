/*
 * Resolves the requested content to an id and type, builds the content manager for that type from
 * the view model's factory, and installs it as the view model's player controller. The managers
 * receive the view model's scope, while the binding block is launched on the main dispatcher in
 * this function's receiver scope. After installing the manager, the function passes it the content
 * data, launches ten playExtension calls that each pair a holder with a source, and restarts the
 * stream finish timer. If nothing playable is found, it only posts an error event.
 */
package player.coroutines

import androidx.lifecycle.viewModelScope
import app.player.content.ChannelContentManager
import app.player.content.ContentManager
import app.player.content.EpisodeContentManager
import app.player.content.MultiplexStreamContentManager
import app.player.content.ProgramContentManager
import app.player.content.TrailerContentManager
import app.player.content.VideoContentManager
import errors.ContentError
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel

suspend fun CoroutineScope.postContentData(
    playerActivityViewModel: PlayerActivityViewModel,
    playerContentData: PlayerContentData,
) {
    val contentData = playerActivityViewModel.playerConfig.findPlayableContent(playerContentData)
    // A null result ends the call after posting a ContentError, so the current controller stays in
    // place and the timer is not restarted.
    if (contentData == null) {
        playerActivityViewModel.errorEvent.value = Event(
            ContentError("No content found to play")
        )
        return
    }

    // Destructuring takes the first two components: the id is used by the timer, and the type
    // string picks the manager below.
    val (id, type) = contentData
    val factory = playerActivityViewModel.contentManagerFactory
    // Each manager receives viewModelScope, so its work follows the view model's lifetime rather
    // than the scope this function extends.
    val scope = playerActivityViewModel.viewModelScope
    // Pick the content manager matching the content type
    val newController: ContentManager = when (type) {
        "MultiplexLiveStream" -> MultiplexStreamContentManager(
            factory.context, scope, factory.contentRepository, factory.playbackRepository,
            factory.progressRepository, factory.analyticsTracker, factory.settingsRepository,
            factory.streamRepository, factory.drmRepository, factory.nextContentRepository
        )
        "EpgItem" -> ProgramContentManager(
            factory.context, scope, factory.contentRepository, factory.playbackRepository,
            factory.streamRepository, factory.drmRepository, factory.channelRepository,
            factory.epgRepository, factory.analyticsTracker, factory.settingsRepository,
            factory.catchupRepository, factory.recordingRepository, factory.progressRepository,
            factory.nextContentRepository
        )
        "Episode" -> EpisodeContentManager(
            factory.context, scope, factory.contentRepository, factory.playbackRepository,
            factory.progressRepository, factory.analyticsTracker, factory.settingsRepository,
            factory.streamRepository, factory.drmRepository, factory.nextContentRepository
        )
        "TvChannel" -> ChannelContentManager(
            factory.context, scope, factory.channelRepository, factory.playbackRepository,
            factory.progressRepository, factory.analyticsTracker, factory.catchupRepository,
            factory.recordingRepository, factory.channelSwitcher, factory.settingsRepository,
            factory.favoritesRepository, factory.streamRepository, factory.drmRepository,
            factory.parentalControlRepository, factory.timeSource, factory.channelNextContentRepository
        )
        "Trailer" -> TrailerContentManager(
            factory.context, scope, factory.contentRepository, factory.playbackRepository,
            factory.progressRepository, factory.analyticsTracker, factory.settingsRepository,
            factory.streamRepository, factory.drmRepository, factory.nextContentRepository
        )
        else -> VideoContentManager(
            factory.context, scope, factory.contentRepository, factory.playbackRepository,
            factory.progressRepository, factory.analyticsTracker, factory.settingsRepository,
            factory.streamRepository, factory.drmRepository, factory.nextContentRepository
        )
    }
    // The controller is replaced before setContentData, so the content data goes to the new
    // manager and the previous one is not called here.
    playerActivityViewModel.playerController = newController
    playerActivityViewModel.playerController?.setContentData(contentData)
    // The block is dispatched to the main thread and this function does not wait for it, so the
    // timer restart below can run before the calls inside.
    launch(Dispatchers.Main) {
        // The property is read again when the block runs, so a controller installed in the
        // meantime is the one used, and a null controller skips every call.
        val controller = playerActivityViewModel.playerController
        playerActivityViewModel.run {
            // Inside both run blocks, names resolve against the controller first and then the view
            // model; each playExtension call passes an index from 0 to 9, a mutable holder and a
            // source.
            controller?.run {
                playExtension(0, mutableStreamingSource, streamingSource)
                playExtension(1, mutablePlayerControl, playerControlState)
                playExtension(2, mutableProgress, playerProgress)
                playExtension(3, mutableSkipResult, playbackEvents)
                playExtension(4, mutableContentList, contentList)
                playExtension(5, mutableApiErrorEvent, errorEvents)
                playExtension(
                    6,
                    mutableNextContent,
                    nextUpData
                )
                playExtension(
                    7,
                    mutableSkipContent,
                    nextContentData
                )
                playExtension(
                    8,
                    mutableCreditsContent,
                    nextUpContent
                )
                playExtension(
                    9,
                    mutableAutoPlayContent,
                    previousContentData
                )
            }
        }
    }
    // The live flag is true only for the exact type "LiveStream": "MultiplexLiveStream" and
    // "TvChannel" pass false, and "LiveStream" itself falls to the else branch and gets a
    // VideoContentManager.
    playerActivityViewModel.streamFinishHelper.restartTimer(id, type == "LiveStream")
}
