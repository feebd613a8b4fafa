/*
 * Tests ProgramDetailsViewModel, built from a fresh EpgGraph in each test. One test loads the
 * programme on air on the first remote channel; the other loads an id that is no EPG item and
 * expects loading to end. The viewModel helper fills the long constructor from the graph, with
 * EpgGraph.Never in two slots, so the on-air lookup passed in is all that the callers choose. Each
 * test polls the main looper until the LiveData it waits for changes.
 */
package lv.lmt.straume.mobile.viewmodel

import android.os.Looper
import app.channels.ChannelSourceHolder
import app.data.EpgDataRepository
import app.data.ShadowFirebaseMessaging
import app.epg.usecase.RefreshEpgItemUiModelListProgressUseCase
import app.epg.usecase.RefreshEpgItemUiModelProgressUseCase
import app.epg2.GetActualOnAirEpgItem
import app.favorite.FavoriteRepository
import app.reminder.ReminderChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.SubscriptionChecker
import stubs.StubServer
import ui.AnalyticsTracker
import ui.WindowChecker

/** The details screen opened on a channel shows the programme on air there as its programme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ProgramDetailsViewModelTest {

    @After
    fun stop() = StubServer.stop()

    /**
     * The arguments are positional and many share a type, so swapping two FavoriteRepository
     * arguments would still compile.
     */
    private fun viewModel(g: EpgGraph, onAir: GetActualOnAirEpgItem): ProgramDetailsViewModel {
        val d = g.d
        val never = EpgGraph.Never
        return ProgramDetailsViewModel(Dispatchers.Main, EpgDataRepository(g.graph.provider),
            AnalyticsTracker(g.rights, g.packs), g.progress, RefreshEpgItemUiModelProgressUseCase(g.progress),
            RefreshEpgItemUiModelListProgressUseCase(g.progress), WindowChecker(), g.favorites, g.status, never, g.watch,
            g.watch, onAir, g.policy, never, g.packs, FavoriteRepository(d, 16), FavoriteRepository(d, 18), g.recordings,
            ReminderChecker(d, g.guest), FavoriteRepository(d, 24), FavoriteRepository(d, 26), FavoriteRepository(d, 21),
            FavoriteRepository(d, 22), g.guest, SubscriptionChecker(AccessRightsProvider(g.graph.sessions, 0)), g.content)
    }

    @Test
    fun onAirOfTheChannelBecomesTheProgram() {
        val g = EpgGraph()
        val channels = g.channels
        // The view model and the expected value both use this same onAir instance, so both read
        // through the graph's one loader.
        val onAir = GetActualOnAirEpgItem(ChannelSourceHolder(g.loader))
        val viewModel = viewModel(g, onAir)

        // Empty includes fetch the plain channel list; first() throws if it is empty.
        val channel = runBlocking { channels.fetchChannels(emptyList()) }.first()
        // The expected item is fetched before loadOnAir, so both lookups should see the same
        // programme unless one ends in between.
        val expected = runBlocking { onAir.getOnAirEpgItem(channel.id) }
        viewModel.loadOnAir(channel.id)
        // return@repeat ends only the current round. Once the program is set, later rounds still
        // idle the looper but skip the sleep, so the whole wait is at most about 200 × 30 ms = 6
        // s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.program.value != null) return@repeat
            Thread.sleep(30)
        }

        assertEquals(expected.id, viewModel.program.value?.id)
        assertEquals(expected.title, viewModel.program.value?.title)
        // The view model records the channel passed to loadOnAir as its current channel.
        assertEquals(channel.id, viewModel.currentChannelId())
        assertEquals(false, viewModel.loadingLiveData.value)
    }

    /** An id that names no programme (here the stand-in's movie) ends the loading all the same. */
    @Test
    fun contentThatIsNoProgrammeEndsTheLoading() {
        val g = EpgGraph()
        val viewModel = viewModel(g, GetActualOnAirEpgItem(ChannelSourceHolder(g.loader)))

        viewModel.loadEpgItem(200)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The wait is for loading to become false; null or true keeps the polling going.
            if (viewModel.loadingLiveData.value == false) return@repeat
            Thread.sleep(30)
        }

        assertEquals(false, viewModel.loadingLiveData.value)
    }
}
