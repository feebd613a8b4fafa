/*
 * Robolectric tests for PlayerControlFragment, which is added into a fully started MainActivity
 * while StubServer answers the app's requests. The first test fills a PlayerController with audio,
 * subtitle and video tracks and sets it on the fragment's view model. It then clicks each settings
 * button and flattens the items that PlayerSettingsAdapter shows in the events recycler. The
 * second test checks the controls' auto-hide timer against wall-clock time, and checks that
 * dragging the progress bar holds the timer off.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Looper
import app.data.ShadowFirebaseMessaging
import app.ui.lists.PlayerSettingsAdapter
import com.branovex.android.player.PlayerController
import com.google.android.exoplayer2.Format
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.activity.MainActivity
import models.AudioTrack
import models.Representation
import models.SubtitleTrack
import models.TrackGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import testing.MainLooper.waitUntil

/** The player controls' track settings lists and their auto-hide. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PlayerControlFragmentTest {

    @Before
    fun setUp() {
        StubServer.start(18080, 99)
    }

    @After
    fun tearDown() {
        // Queued main-looper work is drained before the server stops, so nothing still pending
        // runs against a stopped server.
        testing.MainLooper.settle()
        StubServer.stop()
    }

    private fun controls(): PlayerControlFragment {
        // The activity is fully set up, and the wait lasts until the skip-login view exists,
        // before the fragment is added on top of its content.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<android.view.View>(R.id.action_skip_login_tv) != null }
        return PlayerControlFragment().also {
            // commitNow adds the fragment synchronously, so its binding and view model are usable
            // as soon as this returns.
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /**
     * Height and bitrate that are not given stay at -1, which is Format's marker for no value.
     */
    private fun format(id: String, language: String? = null, height: Int = -1, bitrate: Int = -1) =
        Format.Builder().setId(id).setLanguage(language).setHeight(height).setAverageBitrate(bitrate).build()

    // Audio lists the player's tracks by language with the playing one selected; subtitles and
    // quality end with "off" / "auto" (selected when nothing is chosen); one quality per height
    // (the lowest bitrate below 720p, the highest from 720p, which is badged HD).
    @Test
    fun settingsListTheTrackOptions() {
        val fragment = controls()
        val player = PlayerController(fragment.requireContext()).apply {
            // Two audio tracks in English and Latvian. The second is made the playing track, so it
            // alone should come back selected.
            playerModel.audioTracks += listOf(AudioTrack(0, format("a1", "en")), AudioTrack(0, format("a2", "lv")))
            audioTrack = playerModel.audioTracks[1]
            playerModel.subtitleTracks += SubtitleTrack(format("s1", "en"))
            // Two representations at 480p and two at 720p. Going by the expected list, 480p keeps
            // the 500 bitrate ("low") and 720p keeps the 3000 bitrate ("hd2").
            videoTrack = TrackGroup().apply {
                representations += listOf(
                    format("low", height = 480, bitrate = 500), format("mid", height = 480, bitrate = 800),
                    format("hd1", height = 720, bitrate = 1500), format("hd2", height = 720, bitrate = 3000),
                ).map(::Representation)
            }
        }
        fragment.viewModel.mediaPlayer = player
        val binding = fragment.binding
        // Clicks a settings button, checks that the list became visible, and flattens each item
        // into id, text, badge and selected flag. The adapter is fetched before the click, so each
        // button has to refill that same adapter.
        fun shown(button: android.view.View) = (binding.eventsRecycler.adapter as PlayerSettingsAdapter).let { list ->
            button.performClick()
            assertEquals(android.view.View.VISIBLE, binding.eventsRecycler.visibility)
            list.items.map { listOf(it.id, it.text, it.badgeText, it.isSelected) }
        }

        // Language codes are shown upper-cased. a2 is selected because it was set as audioTrack.
        assertEquals(listOf(listOf("a1", "EN", "", false), listOf("a2", "LV", "", true)), shown(binding.settingsAudioBtnLl))
        // No subtitle was chosen, so the trailing OFF row is the selected one.
        assertEquals(listOf(listOf("s1", "EN", "", false), listOf("off", "OFF", "", true)), shown(binding.settingsSubtitlesBtnLl))
        // mid and hd1 are dropped: 480p keeps the lower bitrate and 720p the higher. Only the 720p
        // row has the HD badge, and AUTO is selected because no quality was chosen.
        assertEquals(
            listOf(listOf("low", "480p", "", false), listOf("hd2", "720p", "HD", false), listOf("auto", "AUTO", "", true)),
            shown(binding.settingsQualityBtnLl),
        )
    }

    // Shown controls hide after five seconds (the timer runs on real time), unless the progress
    // bar is being dragged then.
    @Test
    fun shownControlsHideAfterFiveSeconds() {
        val fragment = controls()

        val start = System.currentTimeMillis()
        fragment.setControlsVisible(true)
        waitUntil { !fragment.controlsVisible }
        // Elapsed wall-clock time must reach about five seconds; 4900 ms leaves 100 ms of slack
        // for timer granularity.
        assertTrue(System.currentTimeMillis() - start >= 4900)

        fragment.setControlsVisible(true)
        fragment.binding.progressView.dragging = true
        // With dragging set, 5.5 s of real time passes, which is longer than the hide delay.
        // Idling the main looper then runs whatever the timer posted, and the controls must still
        // be visible.
        Thread.sleep(5500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.controlsVisible)
    }
}
