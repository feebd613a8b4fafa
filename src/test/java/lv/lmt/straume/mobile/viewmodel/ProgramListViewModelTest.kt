/*
 * Checks ProgramListViewModel on a fresh EpgGraph. loadChannels(null) is expected to select the
 * channel with the lowest lcnNumber and publish that channel's programmes that overlap today, with
 * progress set on the one on air. The test then schedules a reload just after now, through the
 * loadPrograms extension on the companion, and waits until epgItems is replaced by a new list with
 * equal contents. Both waits idle the main looper for up to 200 rounds of 30 ms.
 */
package lv.lmt.straume.mobile.viewmodel

import android.os.Looper
import app.data.EpgDataRepository
import app.data.ShadowFirebaseMessaging
import app.favorite.FavoriteRepository
import app.reminder.ReminderChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccessRightsProvider
import session.SubscriptionChecker
import stubs.StubServer
import ui.AnalyticsTracker

/** The EPG list shows the selected channel's programmes of the day, the one on air with its progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ProgramListViewModelTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun theLowestNumberedChannelsDayWithTheOnAirProgress() {
        val g = EpgGraph()
        val d = g.d
        val never = EpgGraph.Never
        val channels = g.channels
        val viewModel = ProgramListViewModel(Dispatchers.Main, EpgDataRepository(g.graph.provider), g.packs,
            AnalyticsTracker(g.rights, g.packs), g.favorites, FavoriteRepository(d, 3), g.policy, g.progress, never,
            FavoriteRepository(d, 16), FavoriteRepository(d, 18), g.status, g.recordings, ReminderChecker(d, g.guest), never,
            FavoriteRepository(d, 24), FavoriteRepository(d, 26), FavoriteRepository(d, 21), FavoriteRepository(d, 22),
            g.guest, SubscriptionChecker(AccessRightsProvider(g.graph.sessions, 0)), g.content)

        // A null argument leaves the channel choice to the view model; the assertions below expect
        // the lowest lcnNumber.
        viewModel.loadChannels(null)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.epgItems.value != null) return@repeat
            Thread.sleep(30)
        }

        // minByOrNull gives null on an empty list, and the !! then throws.
        val first = runBlocking { channels.fetchChannels(emptyList()) }.minByOrNull { it.lcnNumber }!!
        val items = viewModel.epgItems.value!!
        // today is local midnight. Each item must overlap the span from today up to the next
        // midnight.
        val today = DateTime().withTimeAtStartOfDay()
        assertTrue(items.isNotEmpty())
        // The test asks for overlap, not containment: a programme running from 23:00 yesterday to
        // 01:00 today passes.
        assertTrue(items.all { it.channelId == first.id && it.endTime!! > today && it.startTime!! < today.plusDays(1) })
        // Exactly one programme may satisfy start before now and end after now.
        val (onAir, other) = items.partition { it.startTime!!.isBeforeNow && it.endTime!!.isAfterNow }
        assertEquals(1, onAir.size)
        // The progress is the share of the programme's time gone, rounded down: 0 within its first 1 %.
        val gone = (System.currentTimeMillis() - onAir[0].startTime!!.millis).toFloat() / (onAir[0].endTime!!.millis - onAir[0].startTime!!.millis) * 100
        // Example: 30 of 60 minutes gone gives 50.0, so 50 is expected. The delta of 1 covers the
        // time between the view model's clock reading and this one.
        assertEquals(Math.floor(gone.toDouble()).toFloat(), onAir[0].progress, 1f)
        assertTrue(onAir[0].progress < 100f)
        // Programmes that have not started yet must all show progress 0.
        assertTrue(other.filter { it.startTime!!.isAfterNow }.all { it.progress == 0f })

        // When the next programme starts, the list is refreshed (set on the main thread after the wait on IO).
        with(ProgramListViewModel) { viewModel.loadPrograms(listOf(System.currentTimeMillis() + 100)) }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Identity is compared, not equality, because the refreshed list holds the same data.
            if (viewModel.epgItems.value !== items) return@repeat
            Thread.sleep(30)
        }
        assertTrue(viewModel.epgItems.value !== items)
        // The reload reads the same day, so the new list equals the old one.
        assertEquals(items, viewModel.epgItems.value)
    }
}
