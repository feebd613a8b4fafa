/*
 * Each test builds a StandInGraph, a FavoriteRepository serving as both caches of a
 * ContentRepository, and a LiveStatusWatcher over it. The first test drives restartTimer and pumps
 * the main looper until the watcher publishes liveDates. The second sets liveDates by hand and
 * calls the static checkLiveChange to see which time it schedules. StubServer is stopped after
 * each test.
 */
package ui

import android.os.Looper
import app.data.ContentRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.favorite.FavoriteRepository
import org.junit.After
import lv.lmt.straume.common.api.model.content.LiveDates
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** A live stream's live dates are loaded and published; other content gets none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class LiveStatusWatcherTest {

    @After
    fun stop() = StubServer.stop()

    /**
     * Idles the main looper up to 100 times with 30 ms sleeps, about three seconds, and returns as
     * soon as until holds. It never fails by itself, so a timeout shows up in the caller's
     * assertions.
     */
    private fun settle(watcher: LiveStatusWatcher, until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun onlyALiveStreamGetsItsLiveDates() {
        val graph = StandInGraph()
        val cache = FavoriteRepository(graph.dataSource, 0)
        val watcher = LiveStatusWatcher(ContentRepository(graph.provider, cache, cache))

        // The stand-in's multi-camera match went live an hour ago and ends in two hours.
        watcher.restartTimer(230)
        settle(watcher) { watcher.liveDates.value != null }
        val dates = watcher.liveDates.value!!
        assertTrue(dates.liveDateFrom!!.isBeforeNow && dates.liveDateTo!!.isAfterNow)

        // With false, liveDates must end up null. Waiting on a condition that never holds runs the
        // full three seconds, so a late result would still show.
        watcher.restartTimer(230, false)
        settle(watcher) { false }
        assertNull(watcher.liveDates.value)
    }

    /** Dates published before any screen observes them still time the live start, not the end. */
    @Test
    fun aStartStillToComeIsTimedEvenWithoutObservers() {
        val graph = StandInGraph()
        val cache = FavoriteRepository(graph.dataSource, 0)
        val watcher = LiveStatusWatcher(ContentRepository(graph.provider, cache, cache))
        val start = DateTime().plusHours(1)

        watcher.liveDates.value = LiveDates(start, start.plusHours(2))
        LiveStatusWatcher.checkLiveChange(watcher)

        assertEquals(start.millis, watcher.lastLiveTime)
        // Cancels any timer job left running, so it does not outlive the test.
        watcher.timerJob?.cancel()
    }
}
