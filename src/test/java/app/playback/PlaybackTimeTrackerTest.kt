/*
 * Runs PlaybackTimeTracker on a real dispatcher with real sleeps, checking that it counts up from
 * the watch seconds it was given, freezes when stopped and resets when watchSeconds is set again.
 */
package app.playback

import kotlinx.coroutines.Dispatchers
import lv.lmt.straume.common.model.PlaybackTime
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaybackTimeTrackerTest {

    @Test
    fun countsFromWatchSecondsUntilStoppedAndRestartsWhenWatchSecondsIsSet() {
        val tracker = PlaybackTimeTracker(Dispatchers.Default)
        tracker.watchSeconds = 60L
        tracker.start()
        Thread.sleep(1500L)
        tracker.stop()
        // 1.5 s of running gives one tick: 61 counted from the starting 60.
        assertEquals(PlaybackTime(61L, 60L), tracker.getPlaybackTime())

        Thread.sleep(1100L)
        // After stop no further ticks arrive.
        assertEquals(PlaybackTime(61L, 60L), tracker.getPlaybackTime())

        tracker.watchSeconds = 0L
        assertEquals(PlaybackTime(0L, 0L), tracker.getPlaybackTime())
    }
}
