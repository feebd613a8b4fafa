package app.viewmodel.coroutines

import android.os.Looper
import app.data.AccessRightsRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.TvClientChecker
import stubs.StubServer

/** The pack screen shows the pack its code names, priced per month, and then stops loading. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class PackLookupTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun codeNamesThePackShown() = runBlocking {
        val graph = StandInGraph()
        graph.signIn()
        val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
            AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 1))
        val vm = PackSubscriptionViewModel(TvSubscriptionRepository(graph.provider, rights, graph.sessions),
            SettingsRepository(graph.provider, graph.prefs), graph.profiles)
        PostPackCodeContinuation(vm, "PREMIUM", null).invoke(this)
        shadowOf(Looper.getMainLooper()).idle()
        val pack = vm.tvPack.value!!
        assertEquals("PREMIUM", pack.code)
        // The expected price uses the same "%.2f" pattern in the default locale, so the test holds
        // whether the decimal separator is a point or a comma.
        assertEquals("%.2f".format(9.99), pack.price)
        assertEquals(false, vm.isLoading.value)
    }
}
