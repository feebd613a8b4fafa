/*
 * Runs SearchRepository over a signed-in StandInGraph, so its requests carry the viewer's token
 * and the active profile. The tests check that the search count comes from the answer, that
 * history lists queries newest first, that each profile keeps its own history, and that deleting
 * the history empties it.
 */
package app.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val graph = StandInGraph()
        graph.signIn()
        profiles = graph.profiles
        search = SearchRepository(graph.provider)
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * A search with no term is used only to read searchTermHistory as a list of terms, and the !!
     * fails the test if the answer has none.
     */
    private suspend fun history() = search.getSearchResults(null, null, false).searchTermHistory!!.map { it.term }

    @Test
    fun queriesAreRecordedNewestFirstPerProfile() = runBlocking {
        // The count comes from the answer's meta: both episodes of "Harbour Town" and the series.
        assertEquals(3, search.getSearchResults("harbour", null, true).searchResultCount)
        search.getSearchResults("road", null, true)
        assertEquals(listOf("road", "harbour"), history())

        // A new profile has no searches yet, so switching to it must show an empty history.
        ProfileHandler(profiles, 6).save(Profile(profileName = "Kids", image = ApiImage(id = 501)))
        val default = profiles.profileListFlow.first().single { it.isActive }
        profiles.setActiveProfile(profiles.profileListFlow.first().single { it.profileName == "Kids" })
        assertEquals(emptyList<String>(), history())

        // Switching back brings the first list back, so history is kept per profile and not
        // cleared on a switch.
        profiles.setActiveProfile(default)
        assertEquals(listOf("road", "harbour"), history())
    }

    @Test
    fun deletingTheHistoryEmptiesIt() = runBlocking {
        // The query runs first so the delete has something to remove.
        search.getSearchResults("harbour", null, false)
        search.deleteSearchHistory()
        assertEquals(emptyList<String>(), history())
    }
}
