/*
 * Wires AuthenticationRepository, ApiClientProvider and UserPreferences to a StubServer on a free
 * port, runs DataRepository's load once, and then reads the saved settings after the server is
 * stopped. The preference store is an in-memory map that serializes through a Gson that knows
 * DateTime, so each value makes a full JSON round trip. The server is started before each test and
 * stopped after it.
 */
package app.data

import api.gson.GsonProvider
import app.api.ApiClientProvider
import app.auth.AuthSession
import app.auth.OAuthApi
import app.auth.SourceHolder
import app.preferences.PreferenceStore
import app.preferences.UserPreferences
import app.support.DateTimeAdapter
import com.google.gson.GsonBuilder
import converter.JsonConverterFactory
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.Settings
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileSource
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer
import ui.ImagesHolder
import usecase.config.GetLoginFooterConfigUrlImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class DataRepositoryTest {

    @Before
    fun start() {
        // Port 0 lets the stub pick a free port, and the port it returns builds the base URL.
        port = StubServer.start(0)
    }

    @After
    fun stop() = StubServer.stop()

    private var port = 0

    @Test
    fun resyncStoresTheSettingsThatReadersThenUseWithoutTheApi() = runBlocking {
        val url = "http://127.0.0.1:$port/"
        // Stored as the app's EncryptedPreferenceStore stores: its own Gson, which knows Settings'
        // fields rather than the API's code/value list.
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeAdapter()).create()
        // put serializes and get parses, so each read builds a new object from JSON rather than
        // returning the stored instance.
        val prefs = UserPreferences(object : PreferenceStore {
            private val values = HashMap<String, String>()
            override fun put(key: String, value: Any?) { values[key] = gson.toJson(value) }
            override fun <T> get(key: String, type: Class<T>): T? = gson.fromJson(values[key], type)
        })
        val oauth = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
            .create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth, AuthSession(prefs),
            SerialNumberRepository(prefs))
        val provider = ApiClientProvider(auth, SourceHolder(object : ProfileSource {
            override fun getProfile() = null
        }, 0), url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0))
        // Nothing is stored before the load, so the later read shows that loadDataFromApi wrote
        // the settings.
        assertNull(prefs.store.get("settings", Settings::class.java))

        assertTrue(DataRepository(auth, provider, prefs).loadDataFromApi())

        val stored = prefs.store.get("settings", Settings::class.java)!!
        // The load also fills ImagesHolder, which must match the stored placeholder images, here
        // the single image 701.
        assertEquals(listOf(701), ImagesHolder.images.map { it.id })
        assertEquals(stored.placeholderImages, ImagesHolder.images)
        // With the server gone, readers are served from the stored copy.
        StubServer.stop()
        // SettingsRepository is built after the server stops, so the footer URL has to come from
        // what the load saved in prefs.
        val footer = GetLoginFooterConfigUrlImpl(SettingsRepository(provider, prefs))()
        assertEquals("http://127.0.0.1/faq", footer.faqUrl)
    }
}
