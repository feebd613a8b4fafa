/*
 * Loads SettingsViewModel twice on one StandInGraph, first as a guest and then after signIn, and
 * compares the row lists it publishes. load builds a new view model each time, so the second load
 * reads the signed-in session. It idles the main looper up to 500 times with 10 ms sleeps until
 * items has a value. Clicking the guest's log-in row is expected to set the error event's content
 * to true.
 */
package lv.lmt.straume.mobile.viewmodel

import android.os.Looper
import androidx.navigation.NavController
import app.data.AppVersionRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.support.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.TvClientChecker
import stubs.StubServer
import usecase.profile.LogoutUseCase
import usecase.profile.UserDeletionSource

/** A guest's settings offer a log-in row that asks for login; a signed-in viewer gets the account rows instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class SettingsRowsTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun guestGetsTheLogInRowSignedInViewerTheAccountRows() {
        val graph = StandInGraph()
        val context = RuntimeEnvironment.getApplication()
        // One no-op object implements both interfaces, and it is passed in both the logout slot
        // and the deletion slot.
        val none = object : LogoutUseCase, UserDeletionSource {
            override suspend fun invoke() {}
        }
        fun load(): Pair<SettingsViewModel, List<ListItemUiModel>> {
            val vm = SettingsViewModel(graph.profiles, graph.sessions, AppVersionRepository(graph.provider), none, none,
                TvClientChecker(graph.auth, 0), SettingsRepository(graph.provider, graph.prefs),
                DispatcherProvider { Dispatchers.IO })
            // Each load gets its own NavController on the application context.
            vm.loadSettings(context, NavController(context))
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                // load returns the view model and its rows as soon as items is first non-null.
                vm.items.value?.let { return vm to it }
                Thread.sleep(10)
            }
            // After 500 rounds, about 5 s, without rows, the test fails here.
            throw AssertionError("no rows")
        }

        val (guestVm, guest) = load()
        val logIn = context.getString(R.string.log_on)
        // The guest gets 12 rows and the signed-in viewer 16. The viewer has no log-in row and
        // exactly one email row.
        assertEquals(12, guest.size)
        guest.single { it.title == logIn }.onClick()
        assertEquals(true, guestVm.error.value?.content)

        // The signIn happens on the same graph, so the second view model shares its sessions and
        // profiles.
        runBlocking { graph.signIn() }
        val (_, viewer) = load()
        assertEquals(16, viewer.size)
        assertEquals(0, viewer.count { it.title == logIn })
        assertEquals(1, viewer.count { it.title == context.getString(R.string.profile_settings_item_email) })
    }
}
