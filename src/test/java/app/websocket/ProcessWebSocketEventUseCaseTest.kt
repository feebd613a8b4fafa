package app.websocket

import app.data.StandInGraph
import app.auth.SourceHolder
import app.data.ShadowFirebaseMessaging
import app.favorite.FavoriteRepository
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.ActiveProfileDeleted
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.ContentWatchSecondsUpdated
import lv.lmt.straume.common.api.model.EpgRecordCreated
import lv.lmt.straume.common.api.model.EpgRecordDataChanged
import lv.lmt.straume.common.api.model.EpgRecordDeleted
import lv.lmt.straume.common.api.model.None
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.common.api.model.ProfileDataChanged
import lv.lmt.straume.common.api.model.ProfileDeleted
import lv.lmt.straume.common.api.model.ReminderCreated
import lv.lmt.straume.common.api.model.ReminderDeleted
import lv.lmt.straume.common.api.model.content.Movie
import lv.lmt.straume.common.api.model.content.Notifiable
import lv.lmt.straume.common.api.model.profile.EpgRecord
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
import usecase.profile.ProfileHandler
import usecase.profile.ProfileStore
import usecase.profile.SubscriptionSyncer

/**
 * Web socket events applied to the profile's caches by ProcessWebSocketEventUseCase, wired as the
 * app wires it, with a user signed in to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ProcessWebSocketEventUseCaseTest {

    /**
     * Kept so the tests can inspect the caches the use case writes; it is the same data source
     * every repository in start() is built on.
     */
    private lateinit var dataSource: ProfileDataSource2
    private lateinit var useCase: ProcessWebSocketEventUseCase

    @Before
    fun start() = runBlocking {
        val graph = StandInGraph()
        dataSource = graph.dataSource
        val profiles = graph.profiles
        graph.signIn()
        // The constructor takes its collaborators by position, so the order of these arguments and
        // their variant numbers must match its parameters.
        fun favorites(variant: Int) = FavoriteRepository(dataSource, variant)
        useCase = ProcessWebSocketEventUseCase(favorites(21), favorites(22), favorites(17), favorites(15),
            ProfileStore(dataSource, 0), SubscriptionSyncer(graph.sessions, 0), favorites(5), favorites(0), favorites(9),
            favorites(25), favorites(23), ProfileHandler(profiles, 0), ProfileHandler(profiles, 5),
            ProfileHandler(profiles, 3), ProfileStore(dataSource, 1), profiles, SourceHolder(graph.store, 2),
            app.channels.SourceHolder(graph.prefs))
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun recordsRemindersAndProgressReachTheCaches() = runBlocking {
        val record = EpgRecord(contentId = 7, contentType = EpgRecord.Type.EPG_ITEM)
        // Creating a record is answered with a data-changed event for the same record, and the
        // record is cached under its content id 7.
        assertEquals(EpgRecordDataChanged(record), useCase(EpgRecordCreated(record)))
        assertTrue(dataSource.recordedProgramsCache.items.containsKey(7))
        useCase(EpgRecordDeleted(record))
        assertFalse(dataSource.recordedProgramsCache.items.containsKey(7))

        // The reminder and its movie share id 8, which is the id the reminder list is checked for.
        val reminder = Notifiable(8, Movie().apply { id = 8 }, null)
        useCase(ReminderCreated(reminder))
        assertTrue(8 in dataSource.getReminderList())
        useCase(ReminderDeleted(reminder))
        assertFalse(8 in dataSource.getReminderList())

        // A progress update yields None rather than a follow-up event, while the 42 seconds are
        // stored under content id 9.
        assertEquals(None, useCase(ContentWatchSecondsUpdated(ContentWatchSeconds(9, seconds = 42))))
        assertEquals(42L, dataSource.getContentProgress(9).seconds)
    }

    @Test
    fun deletingTheActiveProfileIsReportedApart() = runBlocking {
        val active = Profile(id = 3, profileName = "main")
        // Saved as active first, so the use case can tell the two deletions apart.
        dataSource.saveActiveProfile(active)
        val other = Profile(id = 4, profileName = "kids")
        // Deleting profile 4 is reported as an ordinary data change, while deleting the active
        // profile 3 gives ActiveProfileDeleted carrying that profile.
        assertEquals(ProfileDataChanged(other), useCase(ProfileDeleted(other)))
        assertEquals(ActiveProfileDeleted(active), useCase(ProfileDeleted(active)))
    }
}
