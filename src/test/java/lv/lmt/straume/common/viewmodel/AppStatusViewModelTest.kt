/*
 * Builds AppStatusViewModel from one StandInGraph's profiles, sessions and auth, plus a Retrofit
 * MonitoringApi on the graph's URL, and drives it inside runBlocking. Dispatchers.Unconfined
 * starts the model's coroutines on the calling thread, so their events can be read from the test
 * coroutine. The acceptance tests launch the check as a child job and cancel it after observing
 * errorEvent; the network test calls NetworkHandleChangedCoroutine directly with the test's scope.
 */
package lv.lmt.straume.common.viewmodel

import android.app.Application
import api.gson.GsonProvider
import app.api.MonitoringApi
import app.data.ApiStatusRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.errors.AcceptancesRequiredError
import app.websocket.WebSocketEventHandler
import converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import lv.lmt.straume.common.api.model.AccessRights
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import profile.ProfileHolder
import viewmodel.NetworkHandleChangedCoroutine
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer

/** The acceptances check and the reaction to a new network, against the backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowFirebaseMessaging::class])
class AppStatusViewModelTest {

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Every collaborator comes from the same graph, so the model sees the session that
     * graph.signIn or authorizeGuestUser set up.
     */
    private fun viewModel(graph: StandInGraph) = AppStatusViewModel(
        Dispatchers.Unconfined,
        ApiStatusRepository(
            Retrofit.Builder().baseUrl(graph.url)
                .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
                .create(MonitoringApi::class.java)
        ),
        graph.profiles,
        graph.sessions,
        TvClientChecker(graph.auth, 0),
        ProfileHolder(graph.profiles, object : WebSocketEventHandler {
            // Throwing makes any socket event that reaches ProfileHolder during these tests fail
            // rather than pass unnoticed.
            override suspend fun invoke(event: WebSocketApiEvent) = throw UnsupportedOperationException()
        }),
    )

    @Test
    fun aSignedInUserWhoHasNotAcceptedTheTermsIsAskedForThem() = runBlocking {
        val graph = StandInGraph()
        graph.signIn()
        val viewModel = viewModel(graph)

        // errorEvent is polled every 10 ms for up to 10 seconds, and the check is cancelled
        // afterwards so runBlocking need not wait for it.
        val check = launch { viewModel.checkAcceptances() }
        withTimeout(10_000) {
            while (viewModel.errorEvent.value == null) delay(10)
        }
        check.cancel()

        assertTrue(viewModel.errorEvent.value!!.content is AcceptancesRequiredError)
    }

    @Test
    fun aGuestIsNotAskedForAcceptances() = runBlocking {
        val graph = StandInGraph()
        graph.auth.authorizeGuestUser()
        val viewModel = viewModel(graph)

        val check = launch { viewModel.checkAcceptances() }
        // The check gets a fixed 500 ms window before it is cancelled, and a null errorEvent then
        // means no error was posted in that time.
        delay(500)
        check.cancel()

        assertNull(viewModel.errorEvent.value)
    }

    @Test
    fun aNewNetworkRefreshesTheGuestsAccessRightsOnceAndIsPublished() = runBlocking {
        val graph = StandInGraph()
        graph.auth.authorizeGuestUser()
        val viewModel = viewModel(graph)

        NetworkHandleChangedCoroutine(viewModel, 42L).invoke(this)

        // The guest's AccessRights must have been saved in the token store under
        // guestAccessRights, and handle 42 must have been published.
        assertNotNull(graph.auth.tokenStore.storage.store.get("guestAccessRights", AccessRights::class.java))
        assertEquals(42L, viewModel.networkHandleEvent.value!!.content)

        // With the stand-in gone, the same network again needs no request, a new one fails on it.
        StubServer.stop()
        NetworkHandleChangedCoroutine(viewModel, 42L).invoke(this)
        // Any Exception counts as the expected failure; fail throws AssertionError, which is an
        // Error, so this catch does not swallow it.
        try {
            NetworkHandleChangedCoroutine(viewModel, 43L).invoke(this)
            fail("a new network should ask the API for the access rights")
        } catch (expected: Exception) {
        }
    }
}
