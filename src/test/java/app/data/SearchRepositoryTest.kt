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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.User
import lv.lmt.straume.common.api.model.WebSocketApiEvent
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import profile.ProfileDataSource2
import profile.ProfileRemoteDataSource
import retrofit2.Retrofit
import session.TvClientChecker
import stubs.StubServer
import usecase.profile.ProfileHandler

/**
 * Search with its history through SearchRepository against the stand-in, with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class SearchRepositoryTest {

    private lateinit var profiles: ProfileRepository
    private lateinit var search: SearchRepository

    @Before
    fun start() = runBlocking {
        val url = "http://127.0.0.1:${StubServer.start(0)}/"
        val prefs = UserPreferences(ApiClientProviderTest.MapStore())
        val session = AuthSession(prefs)
        val oauth = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build()
            .create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth, session,
            SerialNumberRepository(prefs))
        val store = ProfileCacheFactory(RuntimeEnvironment.getApplication(), GsonProvider.GSON)
        val provider = ApiClientProvider(auth, SourceHolder(store, 0), url, url, OkHttpClient(), prefs, TvClientChecker(auth, 0))
        profiles = ProfileRepository(provider, ProfileDataSource2(prefs, store, ProfileRemoteDataSource(provider)),
            object : app.pusher.EventSource {
                override fun connect() {}
                override fun events() = emptyFlow<WebSocketApiEvent>()
            }, auth, prefs)
        provider.getApiClient().userApi.login(User("", "viewer@example.com", "secret1").apply { grantType = "password"; name = "viewer@example.com" })
        SessionRepository(auth, provider, session, prefs, profiles).loginWithEmailAndPassword("viewer@example.com", "secret1")
        search = SearchRepository(provider)
    }

    @After
    fun stop() = StubServer.stop()

    private suspend fun history() = search.getSearchResults(null, null, false).searchTermHistory!!.map { it.term }

    @Test
    fun queriesAreRecordedNewestFirstPerProfile() = runBlocking {
        // The count comes from the answer's meta: both episodes of "Harbour Town" and the series.
        assertEquals(3, search.getSearchResults("harbour", null, true).searchResultCount)
        search.getSearchResults("road", null, true)
        assertEquals(listOf("road", "harbour"), history())

        ProfileHandler(profiles, 6).save(Profile(profileName = "Kids", image = ApiImage(id = 501)))
        val default = profiles.profileListFlow.first().single { it.isActive }
        profiles.setActiveProfile(profiles.profileListFlow.first().single { it.profileName == "Kids" })
        assertEquals(emptyList<String>(), history())

        profiles.setActiveProfile(default)
        assertEquals(listOf("road", "harbour"), history())
    }

    @Test
    fun deletingTheHistoryEmptiesIt() = runBlocking {
        search.getSearchResults("harbour", null, false)
        search.deleteSearchHistory()
        assertEquals(emptyList<String>(), history())
    }
}
