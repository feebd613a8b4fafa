/*
 * Before each test, builds a StandInGraph with guest access rights loaded, then an
 * AccessRightsRepository from two AccessRightsProviders and a TvClientChecker. It then builds an
 * AnalyticsTracker that receives that repository both directly and inside a
 * TvSubscriptionRepository. Each test passes an AccessRights requirement and an optional content
 * type to checkAccessRights and reads back the Status and missing entries. Most tests also ask
 * getRestrictionMessageResource for the message id. StubServer is stopped after every test.
 */
package ui

import app.data.AccessRightsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.data.TvSubscriptionRepository
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.model.AccessRightsCheckResult.Status
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.TvClientChecker
import stubs.StubServer

/**
 * The access-rights check against a guest's rights from the stand-in (the free BASIC pack), and a
 * signed-in user's against the user's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class AnalyticsTrackerTest {

    private lateinit var tracker: AnalyticsTracker
    private lateinit var graph: StandInGraph

    @Before
    fun start() = runBlocking {
        graph = StandInGraph()
        // Loaded before the repository and tracker are built, so every check in the tests runs
        // against these rights.
        graph.sessions.updateGuestUserAccessRights()
        // A guest session (the app's checker, mode 0): the guest rights apply.
        val rights = AccessRightsRepository(graph.provider, AccessRightsProvider(graph.sessions, 1),
            AccessRightsProvider(graph.sessions, 0), TvClientChecker(graph.auth, 0))
        tracker = AnalyticsTracker(rights, TvSubscriptionRepository(graph.provider, rights, graph.sessions))
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun heldPackInsideItsDatesIsAllowed() = runBlocking {
        // Listing BASIC beside PREMIUM is enough for NO_ERRORS, although the guest lacks PREMIUM.
        // The date range runs from yesterday to tomorrow, so now lies inside it.
        val result = tracker.checkAccessRights(AccessRights(listOf("PREMIUM", "BASIC"), listOf("BASIC"),
            DateTime.now().minusDays(1), DateTime.now().plusDays(1)), "Movie")
        assertEquals(Status.NO_ERRORS, result.status)
        // An AccessRights built with no arguments yields no message id.
        assertEquals(null, tracker.getRestrictionMessageResource(AccessRights()))
    }

    @Test
    fun missingPackIsRestrictedWithItsMessage() = runBlocking {
        // PREMIUM alone in the first list, which the guest lacks, is the case that must yield
        // TV_PACK.
        val rights = AccessRights(listOf("PREMIUM"), listOf("BASIC"))
        val result = tracker.checkAccessRights(rights, null)
        assertEquals(Status.TV_PACK, result.status)
        assertEquals(listOf("PREMIUM"), result.missingAccessRights)
        // TV_PACK maps to the subscription-description string.
        assertEquals(lv.lmt.lmtapplication.R.string.access_rights_dialog_subscription_description,
            tracker.getRestrictionMessageResource(rights))
    }

    @Test
    fun aSignedInUserIsCheckedAgainstItsOwnRights() = runBlocking {
        graph.signIn()
        // The stand-in's users hold every pack, PREMIUM too, which a guest does not.
        val premium = AccessRights(listOf("PREMIUM"))
        assertEquals(Status.NO_ERRORS, tracker.checkAccessRights(premium, "Movie").status)
        assertEquals(null, tracker.getRestrictionMessageResource(premium))
    }

    @Test
    fun missingSubscriptionIsRestricted() = runBlocking {
        // PREMIUM in the second list, with BASIC held, gives SUBSCRIPTION rather than TV_PACK.
        val result = tracker.checkAccessRights(AccessRights(listOf("BASIC"), listOf("PREMIUM")), null)
        assertEquals(Status.SUBSCRIPTION, result.status)
        assertEquals(listOf("PREMIUM"), result.missingAccessRights)
    }

    @Test
    fun endedDateRangeIsRestrictedWithoutMessage() = runBlocking {
        // A dateTo one minute in the past gives ARCHIVE even though BASIC is held, and ARCHIVE has
        // no message id.
        val rights = AccessRights(listOf("BASIC"), dateTo = DateTime.now().minusMinutes(1))
        assertEquals(Status.ARCHIVE, tracker.checkAccessRights(rights, null).status)
        assertEquals(null, tracker.getRestrictionMessageResource(rights))
    }
}
