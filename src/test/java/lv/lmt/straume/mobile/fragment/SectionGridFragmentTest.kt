/*
 * Builds SectionGridViewModel by hand from StandInGraph's repositories, because the test runs on a
 * plain Application without the app's injection. Its content flow is fed to a SectionGridFragment
 * through SectionsCollector, and the fragment is never attached. The main looper is idled in a
 * polling loop until the fragment's grid adapter holds as many items as the repository's first
 * page of section 302. The adapter's titles, promotion and view types are then checked.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Looper
import androidx.core.os.bundleOf
import app.channels.ChannelSource
import app.data.AccessRightsRepository
import app.data.ContentRepository
import app.data.PromotionsRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import app.favorite.FavoriteRepository
import app.progress.GetContentProgressPercentByIdUseCase
import app.progress.GetContentProgressPercentUseCase
import app.promotion.ContentUiModelHelper
import app.promotion.PromotionUiModelHelper
import app.watch.ProfileWatchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.mobile.viewmodel.SectionGridViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.TvClientChecker
import stubs.StubServer
import ui.ProgressCalculator
import ui.WindowChecker

/** A section's "see more" grid shows the section's contents from the backend's stand-in, a promotion after the fourth card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class SectionGridFragmentTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun theGridShowsTheSectionsContentsUnderItsTitle() {
        val graph = StandInGraph()
        // signIn is a suspend function, so it runs under runBlocking before any repository is
        // used.
        runBlocking { graph.signIn() }
        val d = graph.dataSource
        val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
            AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 1))
        val watch = ProfileWatchRepository(graph.profiles, 0)
        val helper = ContentUiModelHelper(RuntimeEnvironment.getApplication(),
            TvSubscriptionRepository(graph.provider, rights, graph.sessions),
            GetContentProgressPercentUseCase(watch, ProgressCalculator(), WindowChecker(),
                GetContentProgressPercentByIdUseCase(watch, ProgressCalculator())), ProgressCalculator(),
            object : ChannelSource {
                override suspend fun fetchChannels(fromCache: Boolean, fields: List<String>): List<TvChannel> = emptyList()
            })
        val repository = ContentRepository(graph.provider, FavoriteRepository(d, 0), FavoriteRepository(d, 0))
        val grid = SectionGridViewModel(repository, helper, PromotionsRepository(graph.provider),
            PromotionUiModelHelper(helper, SettingsRepository(graph.provider, graph.prefs)))
        val fragment = SectionGridFragment()
        // The fragment's arguments and the view model's currentPage both name section 302, the id
        // the expected titles are read from below.
        fragment.arguments = bundleOf("orientation" to 0, "sectionId" to 302, "sectionTitle" to "Movies")
        grid.currentPage = 302

        // The screen's own collector feeds its adapter (attaching the Hilt fragment waits for the application).
        grid.loadPromotionContent(true)
        // This is collected on Dispatchers.Main, which under Robolectric runs on the main looper,
        // so nothing reaches the adapter until the loop below idles it.
        val collection = CoroutineScope(Dispatchers.Main).launch { grid.content.collect(SectionsCollector(this, fragment)) }
        val expected = runBlocking { repository.getSectionData(302, 1, null).data }.map { it.title }
        // Runs up to 300 passes, each idling the main looper. return@repeat ends only the current
        // pass, so once the adapter is full the remaining passes still idle but skip the 20 ms
        // sleep. That caps the sleeping at about 6 s.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((fragment.gridAdapter.currentList?.size ?: 0) >= expected.size) return@repeat
            Thread.sleep(20)
        }
        collection.cancel()

        val adapter = fragment.gridAdapter
        assertEquals(expected, adapter.currentList!!.map { it.title })
        // The promotion takes the two slots after the fourth card.
        assertNotNull(adapter.promotion)
        // The promotion counts as two extra items, so six contents, for example, give eight items,
        // and position 4 (the fifth) has view type 2.
        assertEquals(expected.size + 2, adapter.itemCount)
        assertEquals(2, adapter.getItemViewType(4))
    }
}
