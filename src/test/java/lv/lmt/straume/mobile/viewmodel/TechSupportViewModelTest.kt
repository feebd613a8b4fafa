/*
 * Compares the row titles of TechSupportViewModel when the active network is Wi-Fi and when it is
 * mobile. rowsOn sets the active NetworkInfo on the shadow ConnectivityManager. It then builds a
 * view model over the StandInGraph, with an ApiStatusRepository on a Retrofit MonitoringApi at the
 * graph's url, registers it in a ViewModelStore, and returns the titles from buildListItems. stop
 * clears the store first, which calls onCleared on every registered view model, and then stops
 * StubServer.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import api.gson.GsonProvider
import app.api.MonitoringApi
import converter.JsonConverterFactory
import retrofit2.Retrofit
import app.data.ApiStatusRepository
import app.data.DataRepository
import app.data.LogRepository
import app.data.SerialNumberRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import lv.lmt.lmtapplication.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.StubServer
import usecase.profile.LogoutUserUseCase
import usecase.profile.ProfileCache
import usecase.profile.ProfileHandler

/** The tech support rows follow the active network: Wi-Fi rows only on Wi-Fi, response time last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class TechSupportViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val graph = StandInGraph()
    /**
     * One store holds the view models of both rowsOn calls; each is kept under its own key.
     */
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        StubServer.stop()
    }

    private fun rowsOn(type: Int, typeName: String): List<String?> {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The arguments are the detailed state, the network type, subtype 0, available set to
        // true, and the connected state.
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        // The view model tells the networks apart by type name, which the shadow leaves unset.
        ReflectionHelpers.setField(info, "mTypeName", typeName)
        // The network is set before buildListItems runs, and buildListItems reads the active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(info)
        val viewModel = TechSupportViewModel(SettingsRepository(graph.provider, graph.prefs),
            DataRepository(graph.auth, graph.provider, graph.prefs), LogRepository(graph.auth, graph.provider),
            ApiStatusRepository(Retrofit.Builder().baseUrl(graph.url)
                .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(MonitoringApi::class.java)), SerialNumberRepository(graph.prefs),
            LogoutUserUseCase(graph.profiles, graph.sessions, graph.auth, ProfileCache(ProfileHandler(graph.profiles, 1))))
        // Kept in a store so that clearing it after the test stops the clock and the loads.
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }).get("tech$type", TechSupportViewModel::class.java)
        return viewModel.buildListItems(context).map { it.title }
    }

    @Test
    fun wifiRowsOnlyOnWifiAndResponseTimeLast() {
        val wifi = rowsOn(ConnectivityManager.TYPE_WIFI, "WIFI")
        val mobile = rowsOn(ConnectivityManager.TYPE_MOBILE, "MOBILE")

        // Wi-Fi adds exactly three rows. Its signal strength row is fourth from the end, and both
        // lists end with the response time.
        assertEquals(mobile.size + 3, wifi.size)
        assertEquals(context.getString(R.string.tech_support_wifi_signal_strength_dbm), wifi[wifi.size - 4])
        assertEquals(context.getString(R.string.tech_support_item_network_response_time), wifi.last())
        assertEquals(context.getString(R.string.tech_support_item_network_response_time), mobile.last())
        // On mobile, the IP row comes just before the response time.
        assertEquals(context.getString(R.string.tech_support_item_ip), mobile[mobile.size - 2])
    }
}
