package lv.lmt.straume.mobile.viewmodel

import android.os.Looper
import app.channel.data.ChannelRepositoryImpl
import app.channels.ChannelSourceHolder
import app.channels.SourceHolder
import app.data.AccessRightsRepository
import app.data.ContentRepository
import app.data.EpgDataRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import app.epg.usecase.BlackoutChecker
import app.epg.usecase.RefreshEpgItemUiModelListProgressUseCase
import app.epg.usecase.RefreshEpgItemUiModelProgressUseCase
import app.epg2.GetActualOnAirEpgItem
import app.favorite.FavoriteRepository
import app.favorite.FavoriteSyncable
import app.progress.GetContentProgressPercentByIdUseCase
import app.progress.GetContentProgressPercentUseCase
import app.recording.IsProgramRecordedUseCase
import app.recording.RecordingChecker
import app.recording.status.ProgramRecordingStatusUseCase
import app.reminder.ReminderChecker
import app.usecase.catchup.CatchUpUseCase
import app.watch.ProfileWatchRepository
import content.usecase.GetContentUseCase
import datasource.ChannelLocalDataSource
import datasource.ChannelRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.SubscriptionChecker
import session.TvClientChecker
import stubs.StubServer
import ui.AnalyticsTracker
import ui.ChannelRecordingPolicy
import ui.ProgressCalculator
import ui.WindowChecker

/** The details screen opened on a channel shows the programme on air there as its programme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ProgramDetailsViewModelTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun onAirOfTheChannelBecomesTheProgram() {
        val graph = StandInGraph()
        runBlocking { graph.sessions.updateGuestUserAccessRights() }
        val d = graph.dataSource
        val guest = TvClientChecker(graph.auth, 0)
        val api = runBlocking { graph.provider.getApiClient().mainApi }
        val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
            AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 1))
        val packs = TvSubscriptionRepository(graph.provider, rights, graph.sessions)
        val watch = ProfileWatchRepository(graph.profiles, 0)
        val calculator = ProgressCalculator()
        val progress = GetContentProgressPercentUseCase(watch, calculator, WindowChecker(),
            GetContentProgressPercentByIdUseCase(watch, calculator))
        val policy = ChannelRecordingPolicy(SourceHolder(SettingsRepository(graph.provider, graph.prefs)))
        val recordings = RecordingChecker(d, FavoriteRepository(d, 0))
        val channels = ChannelRemoteDataSource(api)
        val favorites = object : FavoriteSyncable {
            override suspend fun syncFavorites(favChannelListId: Int, includeEpgs: Boolean, includes: List<String>) =
                channels.fetchChannels(includes)
        }
        val never = object : BlackoutChecker, CatchUpUseCase {
            override suspend fun isRecordable(item: EpgItem) = false
            override suspend fun isRecordableUiModel(item: EpgItemUiModel) = false
            override suspend fun invoke(program: EpgItem) = false
        }
        val loader = ChannelRepositoryImpl(ChannelLocalDataSource(), channels, guest)
        val status = ProgramRecordingStatusUseCase(IsProgramRecordedUseCase(recordings, policy, loader), policy)
        val content = GetContentUseCase({ Dispatchers.IO }, ContentRepository(graph.provider, FavoriteRepository(d, 0), FavoriteRepository(d, 0)))
        val onAir = GetActualOnAirEpgItem(ChannelSourceHolder(loader))
        val viewModel = ProgramDetailsViewModel(Dispatchers.Main, EpgDataRepository(graph.provider),
            AnalyticsTracker(rights, packs), progress, RefreshEpgItemUiModelProgressUseCase(progress),
            RefreshEpgItemUiModelListProgressUseCase(progress), WindowChecker(), favorites, status, never, watch,
            watch, onAir, policy, never, packs, FavoriteRepository(d, 16), FavoriteRepository(d, 18), recordings,
            ReminderChecker(d, guest), FavoriteRepository(d, 24), FavoriteRepository(d, 26), FavoriteRepository(d, 21),
            FavoriteRepository(d, 22), guest, SubscriptionChecker(AccessRightsProvider(graph.sessions, 0)), content)

        val channel = runBlocking { channels.fetchChannels(emptyList()) }.first()
        val expected = runBlocking { onAir.getOnAirEpgItem(channel.id) }
        viewModel.loadOnAir(channel.id)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.program.value != null) return@repeat
            Thread.sleep(30)
        }

        assertEquals(expected.id, viewModel.program.value?.id)
        assertEquals(expected.title, viewModel.program.value?.title)
        assertEquals(channel.id, viewModel.currentChannelId())
        assertEquals(false, viewModel.loadingLiveData.value)
    }
}
