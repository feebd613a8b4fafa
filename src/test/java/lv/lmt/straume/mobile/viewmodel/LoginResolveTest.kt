/*
 * Checks LoginViewModel.resolveLogin and AppUpdateViewModel against a StandInGraph whose latest
 * build is 100. Before each test, start builds a fresh graph, signs in and wires the login view
 * model, keeping the profile cache factory, profile repository and API client provider for the
 * tests to inspect. The tests move the account from terms not yet accepted, to accepted with one
 * profile, to two profiles, calling resolveLogin after each step and reading the result it
 * publishes. StubServer is stopped after each test.
 */
package lv.lmt.straume.mobile.viewmodel

import app.data.StandInGraph
import app.api.ApiClientProvider
import app.data.AppVersionRepository
import app.data.ProfileRepository
import app.data.ShadowFirebaseMessaging
import app.profile.ProfileCacheFactory
import app.usecase.profile.HasChosenProfileUseCase
import app.watch.ProfilePlaybackTimeSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login.LoginResult
import lv.lmt.straume.common.api.AcceptancePostBody
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.UserAcceptance
import lv.lmt.straume.mobile.uimodel.LoginFooterUrlUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import session.TvClientChecker
import stubs.StubServer
import usecase.config.GetLoginFooterConfigUrl
import usecase.profile.GetProfileCountUseCase
import usecase.profile.LogoutUserUseCase
import usecase.profile.ProfileCache
import usecase.profile.ProfileHandler
import usecase.profile.SetActiveProfileUseCase

/**
 * After a password login against the stand-in: the login result (acceptances first, else profile
 * selection only with several profiles) and the app version gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class LoginResolveTest {

    /**
     * These are assigned in start. Reading one before start has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var store: ProfileCacheFactory
    private lateinit var repository: ProfileRepository
    private lateinit var provider: ApiClientProvider
    private lateinit var viewModel: LoginViewModel

    @Before
    fun start() = runBlocking {
        val graph = StandInGraph(latestBuild = 100)
        store = graph.store
        provider = graph.provider
        repository = graph.profiles
        // The user signs in before the view model is built, so the session already holds a user
        // when resolveLogin runs.
        graph.signIn()
        // The same saver serves as the source for GetProfileCountUseCase and as its own
        // constructor argument.
        val profiles = ProfilePlaybackTimeSaver(TvClientChecker(graph.auth, 0), repository, 1)
        viewModel = LoginViewModel(graph.sessions, GetProfileCountUseCase(profiles),
            LogoutUserUseCase(repository, graph.sessions, graph.auth, ProfileCache(ProfileHandler(repository, 1))),
            SetActiveProfileUseCase(repository, ProfileHandler(repository, 2)),
            HasChosenProfileUseCase(store), profiles,
            object : GetLoginFooterConfigUrl {
                // A fixed footer, so the footer lookup needs no server call.
                override suspend fun invoke() = LoginFooterUrlUiModel("faq", "roles")
            })
    }

    @After
    fun stop() = StubServer.stop()

    private suspend fun acceptTerms() {
        // After the acceptance is posted, the current user is reloaded so that the session carries
        // the new acceptance state that resolveLogin reads.
        repository.updateAcceptances(AcceptancePostBody(listOf(UserAcceptance(50, true, 1))))
        viewModel.sessionRepository.updateCurrentUser()
    }

    @Test
    fun acceptanceRequiredComesFirstAndSelectsNoProfile() = runBlocking {
        // With the terms not accepted, resolveLogin gives AcceptanceRequired and stores no
        // profile.
        viewModel.resolveLogin()

        assertEquals(LoginResult.AcceptanceRequired, viewModel.loginResult.value!!.getContent())
        assertNull(store.getProfile())
    }

    @Test
    fun oneProfileIsSelectedAtOnceAndSeveralAskForSelection() = runBlocking {
        acceptTerms()
        viewModel.resolveLogin()
        assertEquals(LoginResult.Success(false), viewModel.loginResult.value!!.getContent())
        // With exactly one profile, the result is Success(false), the "Default" profile is stored
        // and the hasChosenProfile flag is set to true.
        assertEquals("Default", store.getProfile()!!.profileName)
        assertTrue(store.sharedPreferences.getBoolean("hasChosenProfile", false))

        // Saving a second profile makes the count two, so the next resolveLogin gives
        // Success(true).
        ProfileHandler(repository, 6).save(Profile(profileName = "Kids", image = ApiImage(id = 501)))
        viewModel.resolveLogin()
        assertEquals(LoginResult.Success(true), viewModel.loginResult.value!!.getContent())
    }

    @Test
    fun versionGateComparesTheAppsBuildWithTheLatest() {
        // The app asks as build 99; the stand-in's latest build is 100, one ahead.
        val appUpdate = AppUpdateViewModel(AppVersionRepository(provider), Dispatchers.IO)
        // The view model loads on IO and posts to the main thread, so this loop sleeps 20 ms and
        // idles the main looper until a status arrives, for 5 s at most. If the deadline passes,
        // the assertion sees null.
        val deadline = System.currentTimeMillis() + 5000
        while (appUpdate.versionStatus.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(ApplicationVersionStatus.Status.UPDATE_AVAILABLE, appUpdate.versionStatus.value)
    }
}
