/*
 * Checks EpgDataRepository's per-day cache. A channel's listing for today is fetched once from the
 * StubServer, served from memory after the server stops, and fetched again when another day is
 * asked for. The channel id comes from the TV channel list through the same ApiClientProvider,
 * which gets a guest token from the stub's OAuth endpoints on first use. getProgramsForDay is a
 * flow, and each call's emissions are collected with toList and compared as a whole.
 */
package app.data

import api.gson.GsonProvider
import app.api.ApiClientProvider
import app.api.ApiClientProviderTest
import app.auth.AuthSession
import app.auth.OAuthApi
import app.auth.SourceHolder
import app.preferences.UserPreferences
import converter.JsonConverterFactory
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileSource
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class EpgDataRepositoryTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aDayIsLoadedOnceThenReadFromTheCacheUntilAnotherDay() = runBlocking {
        val url = "http://127.0.0.1:${StubServer.start(0)}/"
        val prefs = UserPreferences(ApiClientProviderTest.MapStore())
        val oauth = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth,
            AuthSession(prefs), SerialNumberRepository(prefs))
        val provider = ApiClientProvider(auth, SourceHolder(object : ProfileSource {
            override fun getProfile() = null
        }, 0), url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0))
        // Page 1 of up to 200 channels with an empty string argument is requested, and only the
        // first channel's id is used.
        val channelId = provider.getApiClient().mainApi.getTvChannels(1, 200, "").data[0].id
        val repository = EpgDataRepository(provider)
        val today = DateTime()

        val loaded = repository.getProgramsForDay(channelId, today, false).toList()
        // A fresh load emits once: the day's list, with every item on the requested channel.
        assertEquals(1, loaded.size)
        assertTrue(loaded[0].isNotEmpty())
        assertTrue(loaded[0].all { it.channelContentId == channelId })

        // With the stand-in gone, the same day still comes from the cache, once (it is fresh).
        StubServer.stop()
        // A fresh cache emits once and sends no request, so the collected result equals the first
        // load exactly.
        assertEquals(loaded, repository.getProgramsForDay(channelId, today, false).toList())

        // Another day drops the cache, so the listing must be loaded again, which now fails.
        val failure = runCatching { repository.getProgramsForDay(channelId, today.plusDays(1), false).toList() }
        assertTrue(failure.isFailure)
        // Today fails too now, which shows the cache holds a single day rather than one entry per
        // day.
        assertTrue(runCatching { repository.getProgramsForDay(channelId, today, false).toList() }.isFailure)
    }
}
