/*
 * Runs the content progress use cases against a real ProfileWatchRepository whose profile data
 * source is a reflective proxy over the watched map. The proxy counts each getContentProgress call
 * in reads, so a test can prove that live stream types never ask for watch seconds. The rest of
 * the graph exists to build ProfileRepository: preferences over an in-memory store, an OAuth API
 * and base URLs at a loopback address, a profile source with no profile, and an event source whose
 * flow is empty.
 */
package app.progress

import api.gson.GsonProvider
import app.api.ApiClientProvider
import app.api.ApiClientProviderTest
import app.auth.AuthSession
import app.auth.OAuthApi
import app.auth.SourceHolder
import app.data.AuthenticationRepository
import app.data.ProfileRepository
import app.data.SerialNumberRepository
import app.preferences.UserPreferences
import app.watch.ProfileWatchRepository
import converter.JsonConverterFactory
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileDataSource
import profile.ProfileSource
import retrofit2.Retrofit
import session.TvClientChecker
import ui.ProgressCalculator
import ui.WindowChecker
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentProgressTest {

    /** Watch seconds per content id, as the profile's data source returns them; counts the reads. */
    private val watched = HashMap<Int, ContentWatchSeconds>()
    /**
     * Incremented by the proxy on each getContentProgress call. It stays 0 for as long as only
     * live types are asked for.
     */
    private var reads = 0

    /**
     * JUnit creates a new test instance for each test, so this repository, the watched map and the
     * reads counter all start fresh in each one.
     */
    private val watchRepository: ProfileWatchRepository = run {
        val prefs = UserPreferences(ApiClientProviderTest.MapStore())
        val oauth = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth,
            AuthSession(prefs), SerialNumberRepository(prefs))
        val provider = ApiClientProvider(auth, SourceHolder(object : ProfileSource {
            override fun getProfile() = null
        }, 0), "http://127.0.0.1/", "http://127.0.0.1/", OkHttpClient(), prefs, TvClientChecker(auth, 0))
        // getContentProgress returns the map entry for its first argument, which is null for an
        // unknown id. Every other ProfileDataSource method returns null.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileDataSource::class.java)) { _, m, args ->
            if (m.name == "getContentProgress") { reads++; watched[args[0] as Int] } else null
        } as ProfileDataSource
        val profiles = ProfileRepository(provider, source, object : app.pusher.EventSource {
            override fun connect() {}
            override fun events() = kotlinx.coroutines.flow.emptyFlow<lv.lmt.straume.common.api.model.WebSocketApiEvent>()
        }, auth, prefs)
        ProfileWatchRepository(profiles, 0)
    }

    private val calculator = ProgressCalculator()
    private val byId = GetContentProgressPercentByIdUseCase(watchRepository, calculator)
    private val percent = GetContentProgressPercentUseCase(watchRepository, calculator, WindowChecker(), byId)

    @Test
    fun percentByStreamType() = runBlocking {
        // Times are taken relative to now so the TvChannel window is always half aired. The 1f
        // tolerance absorbs the time that passes before the percentage is computed.
        val now = DateTime()
        // One reply serves every call in this test: 900 of 1800 seconds watched.
        watched[7] = ContentWatchSeconds(7, seconds = 900, totalSeconds = 1800)

        // Live types: the share of the schedule already aired, with no read of watch seconds.
        assertEquals(50f, percent(7, "TvChannel", now.minusMinutes(30), now.plusMinutes(30)), 1f)
        assertEquals(0, reads)
        // A past EPG item: watched seconds against its scheduled length (900 of 3600 s).
        assertEquals(25f, percent(7, "EpgItem", now.minusHours(3), now.minusHours(2)), 0.01f)
        // Any other type: watched against the total seconds of the same reply.
        assertEquals(50f, percent(7, "Movie", null, null), 0.01f)
    }

    @Test
    fun watchedFromFiveSecondsUpToTheTotal() = runBlocking {
        val watchedUseCase = IsContentWatchedUseCase(watchRepository, calculator)
        // The four entries probe the edges. 5 s is accepted and 4 s falls short. 120 s over a
        // total of 100 is rejected as past the total. With a total of 0, the same 120 s is
        // accepted, so here no upper bound applies.
        watched[1] = ContentWatchSeconds(1, seconds = 5, totalSeconds = 100)
        watched[2] = ContentWatchSeconds(2, seconds = 4, totalSeconds = 100)
        watched[3] = ContentWatchSeconds(3, seconds = 120, totalSeconds = 100)
        watched[4] = ContentWatchSeconds(4, seconds = 120, totalSeconds = 0)
        assertTrue(watchedUseCase(1))
        assertFalse(watchedUseCase(2))
        assertFalse(watchedUseCase(3))
        assertTrue(watchedUseCase(4))
    }
}
