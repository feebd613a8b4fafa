/*
 * Wires one set of EPG collaborators over a single StandInGraph, for the programme tests to pass
 * into their view model constructors. The init block sits right after graph, and Kotlin runs
 * initializers in textual order, so the guest's access rights are refreshed before any later
 * property is built. One ChannelRemoteDataSource feeds the favourites sync, the channel repository
 * and the tests' own channel fetches. Never answers false to every recordable, blackout and
 * catch-up check, so those branches stay off.
 */
package lv.lmt.straume.mobile.viewmodel

import app.channel.data.ChannelRepositoryImpl
import app.channels.SourceHolder
import app.data.AccessRightsRepository
import app.data.ContentRepository
import app.data.SettingsRepository
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import app.epg.usecase.BlackoutChecker
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.progress.GetContentProgressPercentByIdUseCase
import app.progress.GetContentProgressPercentUseCase
import app.recording.IsProgramRecordedUseCase
import app.recording.RecordingChecker
import app.recording.status.ProgramRecordingStatusUseCase
import app.usecase.catchup.CatchUpUseCase
import app.watch.ProfileWatchRepository
import content.usecase.GetContentUseCase
import datasource.ChannelLocalDataSource
import datasource.ChannelRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import session.AccessRightsProvider
import session.TvClientChecker
import ui.ChannelRecordingPolicy
import ui.ProgressCalculator
import ui.WindowChecker

/** The EPG view models' collaborators, wired to the stand-in as the guest (shared by their tests). */
class EpgGraph {
    val graph = StandInGraph()
    init {
        runBlocking { graph.sessions.updateGuestUserAccessRights() }
    }
    val d = graph.dataSource
    val guest = TvClientChecker(graph.auth, 0)
    /**
     * The field is fetched under runBlocking because a property initializer cannot suspend. Only
     * channels uses it.
     */
    private val api = runBlocking { graph.provider.getApiClient().mainApi }
    val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
        AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 1))
    val packs = TvSubscriptionRepository(graph.provider, rights, graph.sessions)
    val watch = ProfileWatchRepository(graph.profiles, 0)
    private val calculator = ProgressCalculator()
    val progress = GetContentProgressPercentUseCase(watch, calculator, WindowChecker(),
        GetContentProgressPercentByIdUseCase(watch, calculator))
    val policy = ChannelRecordingPolicy(SourceHolder(SettingsRepository(graph.provider, graph.prefs)))
    val recordings = RecordingChecker(d, FavoriteRepository(d, 0))
    val channels = ChannelRemoteDataSource(api)
    /**
     * syncFavorites ignores the list id and fromCache and returns the remote channels for the
     * given includes, so the favourites are simply all channels.
     */
    val favorites = object : FavoriteSyncable {
        override suspend fun syncFavorites(favChannelListId: Int, fromCache: Boolean, includes: List<String>) =
            channels.fetchChannels(includes)
    }
    /**
     * The recording status below uses this loader, and the tests build GetActualOnAirEpgItem over
     * it too.
     */
    val loader = ChannelRepositoryImpl(ChannelLocalDataSource(), channels, guest)
    /**
     * The policy instance is passed twice: once inside IsProgramRecordedUseCase and once to the
     * status use case itself.
     */
    val status = ProgramRecordingStatusUseCase(IsProgramRecordedUseCase(recordings, policy, loader), policy)
    val content = GetContentUseCase({ Dispatchers.IO }, ContentRepository(graph.provider, FavoriteRepository(d, 0), FavoriteRepository(d, 0)))

    /** No programme is recordable, blacked out or catch-up. */
    object Never : BlackoutChecker, CatchUpUseCase {
        // Never is an object, so the tests pass one instance into both the blackout slot and the
        // catch-up slot of a constructor.
        override suspend fun isRecordable(item: EpgItem) = false
        override suspend fun isRecordableUiModel(item: EpgItemUiModel) = false
        override suspend fun invoke(program: EpgItem) = false
    }
}
