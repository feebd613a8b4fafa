package app.playback

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lv.lmt.straume.common.model.PlaybackTime

/**
 * Counts the whole seconds played since start() on the given dispatcher. The count goes on from
 * watchSeconds, the position playback started at, and starts again from 0 when watchSeconds is set.
 */
class PlaybackTimeTracker(dispatcher: CoroutineDispatcher) {

    private val scope = CoroutineScope(dispatcher)

    private var job: Job? = null

    private var playedSeconds = 0L

    var watchSeconds: Long = 0L
        set(value) {
            field = value
            playedSeconds = 0L
        }

    fun start() {
        // A second start keeps a single ticker.
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                delay(1000L)
                playedSeconds++
            }
        }
    }

    /**
     * Stops counting; the seconds played so far are kept.
     */
    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * seconds is the position reached, startSeconds the position playback started at.
     */
    fun getPlaybackTime(): PlaybackTime = PlaybackTime(watchSeconds + playedSeconds, watchSeconds)
}
