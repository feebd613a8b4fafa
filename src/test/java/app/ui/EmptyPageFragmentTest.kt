/*
 * Adds EmptyPageFragment to a Robolectric activity for a given page id and inspects its title and
 * subtitle views. Before the fragment is added, the activity's view model store is primed with an
 * AppStatusViewModel built from a fresh graph. Any activity-scoped lookup of that view model then
 * gets this instance. The socket event handler given to it throws if called.
 */
package app.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.gson.GsonProvider
import app.api.MonitoringApi
import app.data.ApiStatusRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.databinding.TextPairBinding
import app.websocket.WebSocketEventHandler
import converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.viewmodel.AppStatusViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileHolder
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer

/** An empty page says so; the favourites page says it with the star hint instead of the title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class EmptyPageFragmentTest {

    /**
     * Stopped after each test. The test also calls it between its two pages, because each call to
     * shown builds a new graph.
     */
    @After
    fun stop() = StubServer.stop()

    private fun shown(pageId: String): TextPairBinding {
        val graph = StandInGraph()
        // Dispatchers.Unconfined runs the view model's coroutines on the calling thread until they
        // first suspend, so there is no dispatcher to drain.
        val status = AppStatusViewModel(Dispatchers.Unconfined,
            ApiStatusRepository(Retrofit.Builder().baseUrl(graph.url)
                .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(MonitoringApi::class.java)),
            graph.profiles, graph.sessions, TvClientChecker(graph.auth, 0),
            ProfileHolder(graph.profiles, object : WebSocketEventHandler {
                override suspend fun invoke(event: WebSocketApiEvent) = throw UnsupportedOperationException()
            }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Asking for AppStatusViewModel through this factory stores status in the activity's
        // ViewModelStore. Later lookups with the activity as owner find it there.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = status as T
        })[AppStatusViewModel::class.java]
        val fragment = EmptyPageFragment()
        // The Hilt injection waits for an entry-point activity; the screen itself needs none.
        fragment.injected = true
        fragment.arguments = bundleOf("page_id" to pageId)
        // commitNow takes the fragment through view creation at once, so binding is ready to
        // return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.binding
    }

    @Test
    fun favouritesShowTheStarHintAndOtherPagesTheTitle() {
        val favourites = shown("favorites")
        assertEquals(View.GONE, favourites.titleView.visibility)
        assertEquals(View.VISIBLE, favourites.subtitleView.visibility)
        // The subtitle carries exactly one ImageSpan, which holds the inline image.
        assertEquals(1, (favourites.subtitleView.text as android.text.Spanned)
            .getSpans(0, favourites.subtitleView.text.length, android.text.style.ImageSpan::class.java).size)
        // Stops the server before the second page builds its own graph.
        stop()

        val home = shown("home")
        assertEquals(View.VISIBLE, home.titleView.visibility)
        assertEquals(View.GONE, home.subtitleView.visibility)
    }
}
