/*
 * Each test builds a new StandInGraph, signs in and counts the connects the graph reports through
 * its callback, then drives ProfileHandler and SetActiveProfileUseCase against the graph's
 * ProfileRepository. Outcomes are checked in three places that must agree: the repository's flows,
 * the server's user record fetched through the API client, and the profile held by the cache
 * store. The stub server is stopped after each test, and the next test starts from a new graph.
 */
package usecase.profile

import app.data.StandInGraph
import app.api.ApiClientProvider
import app.data.ProfileRepository
import app.data.ShadowFirebaseMessaging
import app.profile.ProfileCacheFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileDataSource2
import stubs.StubServer

/**
 * Profile list, save, switch and delete through ProfileRepository, ProfileDataSource2 and the
 * profile use cases, against the stand-in with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ProfileUseCasesTest {

    /**
     * JUnit makes a new instance per test, so this starts at 0 and the switch test's expected 1
     * covers sign-in, save and switch together.
     */
    private var connects = 0
    private lateinit var store: ProfileCacheFactory
    private lateinit var repository: ProfileRepository
    /**
     * Read only by serverProfiles, to see the server's state rather than the repository's local
     * list.
     */
    private lateinit var provider: ApiClientProvider

    @Before
    fun start() = runBlocking {
        val graph = StandInGraph { connects++ }
        store = graph.store
        provider = graph.provider
        repository = graph.profiles
        // Every test relies on this: the signed-in user starts with only the Default profile.
        graph.signIn()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Fetched anew on each call, so checks see the server's active flag after the use case ran.
     */
    private suspend fun serverProfiles() = provider.getApiClient().userApi.getUser().data.profiles

    @Test
    fun savedProfileIsListedAndSwitchingMakesItActiveEverywhere() = runBlocking {
        assertEquals(listOf("Default"), repository.profileListFlow.first().map { it.profileName })

        // id -1 creates the profile on the server; the local list is reloaded after the save.
        ProfileHandler(repository, 6).save(Profile(profileName = "Kids", image = ApiImage(id = 501), isChild = true))
        // single fails unless the save and reload gave exactly one Kids; its server id drives the
        // switch.
        val kids = repository.profileListFlow.first().single { it.profileName == "Kids" }

        SetActiveProfileUseCase(repository, ProfileHandler(repository, 2))(kids)

        assertEquals(kids.id, serverProfiles().single { it.isActive }.id)
        assertEquals(listOf(kids.id), repository.profileListFlow.first().filter { it.isActive }.map { it.id })
        assertEquals(kids.id, store.getProfile()!!.id)
        // Kids was saved with isChild = true, so the child flag follows the switch.
        assertTrue(repository.isChildFlow.value)
        // Switching leaves the old profile's web socket channel by connecting again.
        assertEquals(1, connects)
    }

    @Test
    fun deletingTheActiveProfileTakesTheServersNewActiveOne() = runBlocking {
        ProfileHandler(repository, 6).save(Profile(profileName = "Kids", image = ApiImage(id = 501)))
        val kids = repository.profileListFlow.first().single { it.profileName == "Kids" }
        // Kids is made active first so the delete hits the active profile.
        SetActiveProfileUseCase(repository, ProfileHandler(repository, 2))(kids)

        repository.deleteProfile(kids.id)

        val local = repository.profileListFlow.first()
        assertEquals(listOf("Default"), local.map { it.profileName })
        assertTrue(local.single().isActive)
        assertEquals(local.single().id, store.getProfile()!!.id)
        assertFalse(serverProfiles().any { it.id == kids.id })
    }

    @Test
    fun websocketProfileEventsPatchTheLocalListByMode() = runBlocking {
        val default = repository.profileListFlow.first().single()
        // Added profiles are kept in createdAt order.
        val other = Profile(id = default.id + 100, profileName = "Other", createdAt = DateTime.now().plusYears(1))

        // With createdAt a year ahead, other sorts after Default, giving Default, Other.
        ProfileHandler(repository, 0)(other)
        ProfileHandler(repository, 0)(other) // already listed: not added twice
        // 5 replaces the listed entry, so its name changes in place: Default, Renamed.
        ProfileHandler(repository, 5)(other.copy(profileName = "Renamed"))
        assertEquals(listOf("Default", "Renamed"), repository.profileListFlow.first().map { it.profileName })

        // 3 takes the profile out again, leaving Default's id alone.
        ProfileHandler(repository, 3)(other.copy(profileName = "Renamed"))
        assertEquals(listOf(default.id), repository.profileListFlow.first().map { it.id })
    }
}
