/*
 * Runs favourites, reminders and the smart-page cache against the stub server after each test has
 * built a fresh StandInGraph and signed in. Changes go through
 * FavoriteRepository.loadFavoriteChannels on repositories built with different integer arguments.
 * Each test then checks both the local state in ProfileDataSource2 and what
 * ProfileRemoteDataSource reads back from the server. The cache test relies on cacheFlags:
 * ContentRepository sets a page's flag after fetching it and serves the cached page while the flag
 * holds.
 */
package app.favorite

import app.data.StandInGraph
import app.api.ApiClientProvider
import app.data.ContentRepository
import app.data.EpgDataRepository
import app.data.ShadowFirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ProfileDataSource2
import profile.ProfileRemoteDataSource
import stubs.StubServer

/**
 * Favourites, reminders and the smart page cache through FavoriteRepository, ProfileDataSource2
 * and ContentRepository against the stand-in, with a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class FavoriteRepositoryTest {

    private lateinit var provider: ApiClientProvider
    private lateinit var remote: ProfileRemoteDataSource
    private lateinit var dataSource: ProfileDataSource2

    /**
     * Each test gets its own graph, so the provider, remote source and data source fields always
     * belong to one signed-in session.
     */
    @Before
    fun start() = runBlocking {
        val graph = StandInGraph()
        provider = graph.provider
        remote = graph.remote
        dataSource = graph.dataSource
        // Signing in happens here, before any test body runs, so every call below is made as the
        // signed-in user.
        graph.signIn()
    }

    /**
     * The stub server is a shared object, so it is stopped after every test to keep tests apart.
     */
    @After
    fun stop() = StubServer.stop()

    /**
     * Reads the first page, up to 50 entries, straight from the server and keeps only content ids,
     * so assertions see what was stored remotely rather than in the local cache.
     */
    private suspend fun serverFavorites() = remote.getFavoriteContentList(true, "", 1, 50).data.map { it.contentId }

    @Test
    fun favouriteAddAndRemoveReachTheServerAndTheCache() = runBlocking {
        // Takes the first channel of the first page (up to 200) of TV channels as the content to
        // favourite.
        val contentId = provider.getApiClient().mainApi.getTvChannels(1, 200, "").data[0].id

        // After the call through a repository built with 11, the content counts as a favourite
        // both locally and on the server.
        FavoriteRepository(dataSource, 11).loadFavoriteChannels(contentId)
        assertTrue(dataSource.isFavoriteContent(contentId))
        assertTrue(contentId in serverFavorites())
        // Any change to the favourites marks the cached favourite lists stale.
        assertEquals(false, dataSource.cacheFlags["favorites"])

        // The same call through a repository built with 12 undoes it in both places.
        FavoriteRepository(dataSource, 12).loadFavoriteChannels(contentId)
        assertFalse(dataSource.isFavoriteContent(contentId))
        assertFalse(contentId in serverFavorites())
    }

    @Test
    fun remindersAreCachedAndPagedByCursor() = runBlocking {
        val channelId = provider.getApiClient().mainApi.getTvChannels(1, 200, "").data[0].id
        // first() takes the first emission of tomorrow's programme flow for the first channel.
        val tomorrow = EpgDataRepository(provider).getProgramsForDay(channelId, DateTime().plusDays(1), false).first()
        val ids = tomorrow.take(12).map { it.id }
        // Twelve ids are needed: after one is removed, eleven remain, one more than a page of ten,
        // which forces a second page.
        assertEquals(12, ids.size)
        // Each id goes through a repository built with 24; then the first id goes through one
        // built with 25, which takes it out, leaving the eleven later ids as the reminder list.
        ids.forEach { FavoriteRepository(dataSource, 24).loadFavoriteChannels(it) }
        FavoriteRepository(dataSource, 25).loadFavoriteChannels(ids[0])
        assertEquals(ids.drop(1).toSet(), dataSource.getReminderList().toSet())

        // Pages of ten: the first page names the next cursor, the last one none.
        val first = remote.getNotifiableListCursorFromApi("")
        assertEquals(10, first.data.size)
        // The second page is asked for with the cursor the first page returned; the !! fail the
        // test if the first page carried no meta or cursor.
        val second = remote.getNotifiableListCursorFromApi(first.meta!!.nextCursor!!)
        assertNull(second.meta?.nextCursor)
        // Together the two pages name the same eleven content ids as the local reminder list.
        assertEquals(ids.drop(1).toSet(), (first.data + second.data).map { it.content.id }.toSet())
    }

    @Test
    fun aPageIsFetchedOnceAndAgainOnlyWhenItsFlagIsCleared() = runBlocking {
        // The same data source backs both FavoriteRepository arguments, so the page's cache flag
        // lands in dataSource.cacheFlags.
        val repository = ContentRepository(provider, FavoriteRepository(dataSource, 0), FavoriteRepository(dataSource, 0))
        // single() fails unless the first fetch emits exactly one page.
        val page = repository.getSmartPageFlow("home").toList().single()
        assertEquals(true, dataSource.cacheFlags["home"])

        // Flag set and fresh: the cached page comes back without the stand-in.
        StubServer.stop()
        assertEquals(listOf(page), repository.getSmartPageFlow("home").toList())

        // Clearing the flag sends the repository back to the network, which is down, so collecting
        // the flow fails.
        dataSource.putCacheFlag("home", false)
        assertTrue(runCatching { repository.getSmartPageFlow("home").toList() }.isFailure)
    }
}
