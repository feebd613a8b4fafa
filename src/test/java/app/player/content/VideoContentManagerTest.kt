package app.player.content

import android.os.Looper
import app.data.ContentRepository
import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import app.favorite.FavoriteRepository
import app.playback.PlaybackTimeTracker
import app.support.DefaultDispatcherProvider
import app.support.PlayableContentFinder
import app.watch.ProfilePlaybackTimeSaver
import app.watch.ProfileWatchRepository
import content.usecase.GetContentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import lv.lmt.straume.common.model.PlayerContentData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.TvClientChecker
import stubs.StubServer

/**
 * The video managers (VideoContentManager and the ones built on it) against the stand-in backend.
 * Content played from a series (the stand-in's Harbour Town 210: episodes 212, 213) gets the
 * matching episode and its neighbours; a content id that is no episode of it plays the first one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class VideoContentManagerTest {

    /**
     * JUnit runs this after every test, including failed ones, so the stub server is stopped
     * before the next test builds a new graph.
     */
    @After
    fun stop() = StubServer.stop()

    /**
     * The generic result lets each test pick the manager class through its build lambda while the
     * repositories are wired the same way for every one of them.
     */
    private fun <T> manager(
        graph: StandInGraph,
        build: (CoroutineScope, SettingsRepository, ContentRepository, PlayableContentFinder, PlaybackTimeTracker,
                ProfilePlaybackTimeSaver, ProfileWatchRepository, GetContentUseCase) -> T,
    ): T {
        // The one FavoriteRepository instance fills both of ContentRepository's cache parameters,
        // so both read and write the same store.
        val cache = FavoriteRepository(graph.dataSource, 0)
        val contents = ContentRepository(graph.provider, cache, cache)
        val watch = ProfileWatchRepository(graph.profiles, 2)
        val useCase = GetContentUseCase(DefaultDispatcherProvider(), contents)
        // The scope runs on Dispatchers.IO, so work launched in it finishes on another thread and
        // the tests must poll for it. PlaybackTimeTracker gets Dispatchers.Unconfined, so its
        // coroutines start on the calling thread.
        return build(
            CoroutineScope(Dispatchers.IO), SettingsRepository(graph.provider, graph.prefs), contents,
            PlayableContentFinder(contents, watch, useCase), PlaybackTimeTracker(Dispatchers.Unconfined),
            ProfilePlaybackTimeSaver(TvClientChecker(graph.auth, 0), graph.profiles, 0), watch, useCase
        )
    }

    /**
     * The single ProfileWatchRepository is passed twice because VideoContentManager takes it for
     * two separate constructor parameters.
     */
    private fun video(graph: StandInGraph) = manager(graph) { scope, settings, contents, finder, tracker, saver, watch, useCase ->
        VideoContentManager(Dispatchers.IO, scope, settings, contents, finder, tracker, saver, watch, watch, useCase)
    }

    /**
     * Polls up to 100 rounds with a 30 ms sleep between them, about 3000 ms of sleeping in all. It
     * returns quietly when time runs out, so a condition that never holds shows up as a failed
     * assertion or a null dereference in the caller.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            // Idling the Robolectric main looper runs whatever has been queued on it, so results
            // delivered through the main thread become visible to the check that follows.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun anEpisodeOfTheSeriesPlaysWithItsNeighboursAndAnyOtherIdPlaysTheFirst() {
        val graph = StandInGraph()
        val last = video(graph)
        // Content 213 in playlist 210 is the second and last episode of the series (212, 213). So
        // the previous item is 212 in playlist 210, and next-up has a value whose content is null.
        last.setContentData(PlayerContentData(213, "Episode", 210))
        settle { last.getPlayerControlState().value != null }
        assertEquals("Harbour Town 2", last.getPlayerControlState().value!!.title)
        // Previous and next-up are read only after pausing, and the wait targets next-up because
        // it is the later of the two values checked.
        last.pausePlayback()
        settle { last.getNextUpContent().value != null }
        assertEquals(212, last.getPreviousContentData().value!!.content!!.id)
        assertEquals(210, last.getPreviousContentData().value!!.playlistId)
        assertNull(last.getNextUpContent().value!!.content)

        val other = video(graph)
        // 200 is no episode of playlist 210, so the manager falls back to the series' first
        // episode, 212.
        other.setContentData(PlayerContentData(200, "Movie", 210))
        settle { other.getPlayerControlState().value != null }
        assertEquals(212, other.getCurrentContent()!!.id)
    }

    @Test
    fun aMultiplexStreamPlaysTheSourceWithItsStreamIdOrNone() {
        val graph = StandInGraph()
        fun multiplex() = manager(graph) { scope, settings, contents, finder, tracker, saver, watch, useCase ->
            MultiplexStreamContentManager(Dispatchers.IO, scope, settings, contents, finder, tracker, saver, watch, watch, useCase)
        }
        val chosen = multiplex()
        // The fourth argument, 230, is the chosen stream id; the source it selects is titled
        // "camera1".
        chosen.setContentData(PlayerContentData(230, "MultiplexLiveStream", null, 230))
        settle { chosen.getPlayerControlState().value != null }
        assertEquals("camera1", chosen.getStreamingSource().value!!.title)

        val unknown = multiplex()
        // Stream id 999 matches no source, so the streaming source stays null while the control
        // state still carries the stream's own title.
        unknown.setContentData(PlayerContentData(230, "MultiplexLiveStream", null, 999))
        settle { unknown.getPlayerControlState().value != null }
        assertEquals("Multi-camera Match", unknown.getPlayerControlState().value!!.title)
        assertNull(unknown.getStreamingSource().value)
    }

    @Test
    fun aTrailerShowsItsStreamAndTitle() {
        val trailer = manager(StandInGraph()) { scope, settings, contents, finder, tracker, saver, watch, useCase ->
            TrailerContentManager(Dispatchers.IO, scope, settings, contents, finder, tracker, saver, watch, watch, useCase)
        }
        // A trailer with no playlist or stream id; both the control state and the streaming source
        // end up titled "trailer".
        trailer.setContentData(PlayerContentData(200, "Trailer"))
        settle { trailer.getPlayerControlState().value != null }
        assertEquals("trailer", trailer.getPlayerControlState().value!!.title)
        assertEquals("trailer", trailer.getStreamingSource().value!!.title)
    }
}
