package player.coroutines

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.data.ShadowFirebaseMessaging
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.activity.MainActivity
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer
import testing.MainLooper.waitUntil

/** A recommendation picked in the player opens what it plays, through the player's launch args. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class RecommendedClickTest {

    @Before
    fun setUp() {
        StubServer.start(18080, 99)
    }

    @After
    fun tearDown() {
        StubServer.stop()
    }

    // A programme on air opens its channel, other playable items open themselves with their
    // playlist. (A container's next playable item comes from /contents/{id}/next, which the
    // stand-in answers only inside a container.)
    @Test
    fun recommendationsOpenTheirPlayableItem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<android.view.View>(R.id.action_skip_login_tv)?.hasOnClickListeners() == true }
        main.findViewById<android.view.View>(R.id.action_skip_login_tv).performClick()
        val viewModel = ViewModelProvider(main)[PlayerActivityViewModel::class.java]
        fun open(item: ContentUiModel): Bundle {
            runBlocking { processOnRecommendedClick(item, viewModel) }
            return viewModel.launchArgs.value!!.content
        }

        val onAir = open(ContentUiModel(id = 150, contentType = "EpgItem", isLive = true, channelContentId = 100))
        assertEquals(listOf(100, "TvChannel"), listOf(onAir.get("content_id"), onAir.get("content_type")))

        val movie = open(ContentUiModel(id = 200, contentType = "Movie", playlistId = 220))
        assertEquals(listOf(200, "Movie", 220), listOf(movie.get("content_id"), movie.get("content_type"), movie.get("playlist_id")))
    }
}
