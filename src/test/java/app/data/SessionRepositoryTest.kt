/*
 * Checks SessionRepository's move from a guest token to a password login against the StubServer.
 * The graph is built by hand as in the other data tests. ProfileDataSource is a dynamic proxy that
 * answers any call with null, and the event source connects to nothing and emits no events, so
 * only the session and account paths are real.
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
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.User
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileDataSource
import profile.ProfileSource
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class SessionRepositoryTest {

    private var port = 0

    @Before
    fun start() {
        port = StubServer.start(0)
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun guestTokenThenPasswordLogin() = runBlocking {
        val url = "http://127.0.0.1:$port/"
        val prefs = UserPreferences(ApiClientProviderTest.MapStore())
        val session = AuthSession(prefs)
        val oauth = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
            .create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth, session,
            SerialNumberRepository(prefs))
        val provider = ApiClientProvider(auth, SourceHolder(object : ProfileSource {
            override fun getProfile() = null
        }, 0), url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0))
        val profiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileDataSource::class.java)) { _, _, _ -> null } as ProfileDataSource
        val profileRepository = ProfileRepository(provider, profiles, object : app.pusher.EventSource {
            override fun connect() {}
            override fun events() = kotlinx.coroutines.flow.emptyFlow<lv.lmt.straume.common.api.model.WebSocketApiEvent>()
        }, auth, prefs)
        val repository = SessionRepository(auth, provider, session, prefs, profileRepository)

        // No stored token: the first client gets a guest token, and the guest flag is set.
        val guestClient = provider.getApiClient()
        assertTrue(repository.isLoggedIn())
        // The guest token was stored through AuthSession, so the same session reports it as valid.
        assertTrue(session.loadOauth2Response().isValid)
        // The viewer is registered through the guest client first, because the password login
        // needs that account to exist on the stub.
        guestClient.userApi.login(User("", "viewer@example.com", "secret1").apply { grantType = "password"; name = "viewer@example.com" })

        // The password login replaces the guest token held by the session.
        repository.loginWithEmailAndPassword("viewer@example.com", "secret1")

        // isLoggedIn now reports false, the reverse of its guest-time result, and getUser returns
        // the account with the login email.
        assertFalse(repository.isLoggedIn())
        assertEquals("viewer@example.com", repository.getUser()!!.email)
    }
}
