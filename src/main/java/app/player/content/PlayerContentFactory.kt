package app.player.content

import app.channel.data.ChannelRepositoryImpl
import app.channels.SourceHolder
import app.data.ContentRepository
import app.data.EpgDataRepository
import app.data.SettingsRepository
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.playback.PlaybackTimeTracker
import app.recording.RecordingChecker
import app.support.PlayableContentFinder
import app.usecase.catchup.CatchUpUseCase
import app.watch.ProfileWatchRepository
import app.watch.SendFinishedWatchingContentUseCase
import app.watch.SendStartWatchingContentUseCase
import app.watch.WatchTimeUpdater
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import session.AccessRightsProvider

/**
 * Holds what the content managers are built from; player.coroutines.postContentData picks the
 * manager for the content type and passes these on. The names are the ones postContentData reads,
 * and the types show what each one is.
 */
class PlayerContentFactory(
    val context: CoroutineDispatcher,
    val channelRepository: EpgDataRepository,
    val contentRepository: SettingsRepository,
    val playbackRepository: ContentRepository,
    val epgRepository: ChannelRepositoryImpl,
    val progressRepository: PlayableContentFinder,
    val analyticsTracker: PlaybackTimeTracker,
    val catchupRepository: FavoriteRepository,
    val recordingRepository: FavoriteSyncable,
    val channelSwitcher: SourceHolder,
    val settingsRepository: SendFinishedWatchingContentUseCase,
    val favoritesRepository: SendStartWatchingContentUseCase,
    val streamRepository: ProfileWatchRepository,
    val drmRepository: WatchTimeUpdater,
    val parentalControlRepository: CatchUpUseCase,
    val timeSource: RecordingChecker,
    val nextContentRepository: GetContentUseCase,
    val channelNextContentRepository: AccessRightsProvider,
)
