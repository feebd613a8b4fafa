/*
 * Drives the HTTP client that ApiClientProvider builds against a MockWebServer, to check the
 * headers it adds and how it reacts to 401 and 403 answers. One server answers both the API and
 * the OAuth token endpoint, so each test queues its responses in exact call order. Tokens and
 * flags live in UserPreferences backed by the in-memory MapStore, and the profile that the header
 * logic reads is the mutable profile field. Tests can therefore change this state between calls
 * without rebuilding the provider.
 */
package app.api

import api.gson.GsonProvider
import app.auth.AuthSession
import app.auth.OAuthApi
import app.auth.SourceHolder
import app.data.AuthenticationRepository
import app.data.SerialNumberRepository
import app.preferences.PreferenceStore
import app.preferences.UserPreferences
import converter.JsonConverterFactory
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.Oauth2Response
import lv.lmt.straume.common.api.model.Profile
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import profile.ProfileSource
import retrofit2.HttpException
import retrofit2.Retrofit
import session.TvClientChecker

class ApiClientProviderTest {

    /** The preferences as the app keeps them: JSON text per key. */
    class MapStore : PreferenceStore {
        private val values = HashMap<String, String>()
        override fun put(key: String, value: Any?) {
            // Values are stored as Gson JSON and parsed back on get, so stored objects round-trip
            // through JSON. Putting null removes the key, and Gson then reads the missing text
            // back as null.
            if (value == null) values.remove(key) else values[key] = GsonProvider.GSON.toJson(value)
        }
        override fun <T> get(key: String, type: Class<T>): T? = GsonProvider.GSON.fromJson(values[key], type)
    }

    private val server = MockWebServer()
    private val prefs = UserPreferences(MapStore())
    /**
     * The ProfileSource built in provider() reads this on each request, so reassigning it between
     * calls changes the age restriction header.
     */
    private var profile: Profile? = null

    @After
    fun stop() = server.shutdown()

    private fun provider(): Pair<ApiClientProvider, AuthenticationRepository> {
        val url = server.url("/").toString()
        val oauth = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
            .create(OAuthApi::class.java)
        // The same OAuthApi is passed twice, so both OAuth clients hit the mock server.
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth,
            AuthSession(prefs), SerialNumberRepository(prefs))
        val profiles = SourceHolder(object : ProfileSource {
            override fun getProfile() = profile
        }, 0)
        // Both base URLs point at the mock server; the repository is returned as well so a test
        // can change its login state.
        return ApiClientProvider(auth, profiles, url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0)) to auth
    }

    private fun storeToken(access: String) = AuthSession(prefs).saveUserOauth2Response(
        Oauth2Response(access, "refresh-1", "Bearer", 86400 * 2, System.currentTimeMillis()))

    /**
     * A minimal successful access-rights answer: the envelope holding one TV pack, A.
     */
    private fun ok() = MockResponse().setBody("""{"data":{"tvPacks":["A"]}}""")

    @Test
    fun headersCarryTokenAgeRestrictionSocketAndLanguageForGuests() = runBlocking {
        storeToken("abc")
        prefs.store.put("isGuest", true)
        prefs.store.put("socketConnectionId", "sock-1")
        prefs.store.put("userPreferredLanguageLocale", "en")
        profile = Profile(isChild = true)
        // One answer for each of the two getAccessRights calls in this test.
        repeat(2) { server.enqueue(ok()) }
        val (provider, auth) = provider()

        provider.getApiClient().mainApi.getAccessRights()
        val guest = server.takeRequest()
        assertEquals("Bearer abc", guest.getHeader("Authorization"))
        // isChild true maps to kids here, and false maps to adult in the second request.
        assertEquals("kids", guest.getHeader("Content-Age-Restriction"))
        assertEquals("sock-1", guest.getHeader("X-Socket-ID"))
        assertEquals("en", guest.getHeader("accept-language"))

        // A signed-in user, adult profile, no socket id: no language and no socket header.
        auth.loginStateCache = false
        // Putting null removes the key, so no socket id is stored for the second call.
        prefs.store.put("socketConnectionId", null)
        profile = Profile(isChild = false)
        provider.getApiClient().mainApi.getAccessRights()
        val user = server.takeRequest()
        assertEquals("adult", user.getHeader("Content-Age-Restriction"))
        assertNull(user.getHeader("X-Socket-ID"))
        assertNull(user.getHeader("accept-language"))
    }

    @Test
    fun unauthorizedRefreshesTokenAndRetriesWithIt() = runBlocking {
        storeToken("old")
        // The queue order mirrors the expected flow: a 401 for the first call, then the token
        // answer for the refresh, then success for the retry.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody(
            """{"access_token":"new","refresh_token":"refresh-2","token_type":"Bearer","expires_in":172800}"""))
        server.enqueue(ok())
        val (provider, _) = provider()

        assertEquals(listOf("A"), provider.getApiClient().mainApi.getAccessRights().data.tvPacks)
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/oauth/token", refresh.path)
        // The refresh request carries the stored refresh token, refresh-1 from storeToken.
        assertTrue(refresh.body.readUtf8().contains("refresh-1"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        // The new token is persisted, not only used for the retried request.
        assertEquals("new", AuthSession(prefs).loadOauth2Response().access_token)
    }

    @Test
    fun unauthorizedGivesUpAfterTwoResignedRetries() = runBlocking {
        storeToken("old")
        server.enqueue(MockResponse().setResponseCode(401))
        // Each pass queues a token answer followed by another 401, so the call meets a 401 three
        // times with two refreshes between them.
        repeat(2) {
            server.enqueue(MockResponse().setBody(
                """{"access_token":"n$it","refresh_token":"r$it","token_type":"Bearer","expires_in":172800}"""))
            server.enqueue(MockResponse().setResponseCode(401))
        }
        val (provider, _) = provider()

        try {
            provider.getApiClient().mainApi.getAccessRights()
            fail()
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // One first call plus two rounds of refresh and retry makes 5 requests, so no third
        // refresh was attempted.
        assertEquals(5, server.requestCount)
    }

    @Test
    fun forbiddenExpiresTokenWithoutRetryUnlessAcceptanceIsRequired() = runBlocking {
        storeToken("abc")
        server.enqueue(MockResponse().setResponseCode(403))
        val (provider, _) = provider()
        try {
            provider.getApiClient().mainApi.getAccessRights()
            fail()
        } catch (e: HttpException) {
            assertEquals(403, e.code())
        }
        // Only one request reached the server: a 403 triggers neither a refresh nor a retry.
        assertEquals(1, server.requestCount)
        // A read_at_millis of 0 is how the expired token shows in storage.
        assertEquals(0L, AuthSession(prefs).loadOauth2Response().read_at_millis)

        // The acceptance key throws before the token is touched, and the call fails.
        storeToken("abc")
        // The X-Error-Key header with the value acceptance sends this 403 down the other path.
        server.enqueue(MockResponse().setResponseCode(403).setHeader("X-Error-Key", "acceptance"))
        try {
            provider.getApiClient().mainApi.getAccessRights()
            fail()
        } catch (e: Exception) {
        }
        assertTrue(AuthSession(prefs).loadOauth2Response().isValid)
    }
}
