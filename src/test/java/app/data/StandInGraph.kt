package app.data

import api.gson.GsonProvider
import app.api.ApiClientProvider
import app.api.ApiClientProviderTest
import app.auth.AuthSession
import app.auth.OAuthApi
import app.auth.SourceHolder
import app.preferences.UserPreferences
import app.profile.ProfileCacheFactory
import converter.JsonConverterFactory
import kotlinx.coroutines.flow.emptyFlow
import lv.lmt.straume.common.api.model.User
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import profile.ProfileDataSource2
import profile.ProfileRemoteDataSource
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer

/**
 * Test helper: starts the backend's stand-in and wires the app's data layer to it the way
 * AppComponent does (the web socket replaced by a source with no events).
 */
class StandInGraph(latestBuild: Int = 100, onConnect: () -> Unit = {}) {
    val url = "http://127.0.0.1:${StubServer.start(0, latestBuild)}/"
    val prefs = UserPreferences(ApiClientProviderTest.MapStore())
    val session = AuthSession(prefs)
    private val oauth = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
        .create(OAuthApi::class.java)
    val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth, session,
        SerialNumberRepository(prefs))
    val store = ProfileCacheFactory(RuntimeEnvironment.getApplication(), GsonProvider.GSON)
    val provider = ApiClientProvider(auth, SourceHolder(store, 0), url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0))
    val remote = ProfileRemoteDataSource(provider)
    val dataSource = ProfileDataSource2(prefs, store, remote)
    val profiles = ProfileRepository(provider, dataSource, object : app.pusher.EventSource {
        override fun connect() = onConnect()
        override fun events() = emptyFlow<WebSocketApiEvent>()
    }, auth, prefs)

    /** Made on first use: its pack sync starts when it is built. */
    val sessions by lazy { SessionRepository(auth, provider, session, prefs, profiles) }

    /** Registers the stand-in's viewer and logs in with the password, as the login screens do. */
    suspend fun signIn() {
        provider.getApiClient().userApi.login(User("", "viewer@example.com", "secret1").apply { grantType = "password"; name = "viewer@example.com" })
        sessions.loginWithEmailAndPassword("viewer@example.com", "secret1")
    }
}
