/*
 * Starts the app's MainActivity against the stub server, skips login to get a guest session, and
 * builds a ChannelContentManager from the resulting AppComponent. The test hands it a channel id
 * and waits until the stream source, the current content and the control state have arrived
 * asynchronously. It then checks the stream URL, the on-air title and that playback is not
 * allowed.
 */
package app.player.content

import app.channels.SourceHolder
import app.data.ShadowFirebaseMessaging
import app.injection.AppComponent
import app.playback.PlaybackTimeTracker
import app.support.PlayableContentFinder
import app.watch.ProfilePlaybackTimeSaver
import app.watch.ProfileWatchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.BaseApplication
import stubs.StubServer
import testing.MainLooper.waitUntil

/**
 * A live channel plays through ChannelContentManager, built from the app's own graph (as
 * postContentData builds it) after a guest start against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class ChannelContentManagerTest {

    @Before
    fun setUp() {
        // Port 18080 is the one the stream URL checked below points at.
        StubServer.start(18080, 99)
    }

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Sets up MainActivity, waits until the skip-login button has a click listener, then clicks it
     * so the app continues as a guest before its component is read.
     */
    private fun graph(): AppComponent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<android.view.View>(R.id.action_skip_login_tv)?.hasOnClickListeners() == true }
        main.findViewById<android.view.View>(R.id.action_skip_login_tv).performClick()
        // The application's generated component is the AppComponent every part of the manager
        // comes from.
        return (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }

    /**
     * Every dependency comes from the component the guest start produced, so the manager sees the
     * guest's session and rights.
     */
    private fun channelManager(c: AppComponent) = ChannelContentManager(
        Dispatchers.IO, MainScope(), c.epgDataRepositoryProvider.get(), c.contentRepositoryProvider.get(),
        PlayableContentFinder(c.contentRepositoryProvider.get(), ProfileWatchRepository(c.userSessionProvider.get(), 0), c.contentFetcher()), PlaybackTimeTracker(Dispatchers.Main.immediate), AppComponent.favoriteRepositoryCase3(c),
        AppComponent.getFavoriteChannelListChannelsUseCase(c), SourceHolder(c.channelRepositoryProvider.get()),
        ProfilePlaybackTimeSaver(c.tvClientChecker(), c.userSessionProvider.get(), 0),
        ProfileWatchRepository(c.userSessionProvider.get(), 2), c.profileWatchRepository(),
        AppComponent.profileWatchRepositoryCase3(c), AppComponent.isProgramRecordableUseCase(c), c.recordingChecker(),
        session.AccessRightsProvider(c.accessRightsProvider())
    )

    @Test
    fun aChannelLoadsItsLiveStreamAndWithoutArchiveRightsCannotRestart() {
        val manager = channelManager(graph())
        // Channel 100 is asked for by the type name TvChannel; loading runs on the IO dispatcher
        // and MainScope.
        manager.setContentData(PlayerContentData(100, "TvChannel"))

        // Both values arrive asynchronously, so the test waits until each is set.
        waitUntil { manager.getStreamingSource().value != null && manager.getCurrentContent() != null }
        // The live stream URL points at the stub server on port 18080 and names channel 100.
        assertEquals("http://127.0.0.1:18080/streams/100/live.m3u8", manager.getStreamingSource().value!!.source)
        assertEquals(100, (manager.getCurrentContent() as TvChannel).id)
        // The controls show the programme on air.
        waitUntil { manager.getPlayerControlState().value != null }
        assertEquals((manager.getCurrentContent() as TvChannel).onAir!!.title, manager.getPlayerControlState().value!!.title)
        // The guest holds no "DEFAULT" archive right (read through the wrapped provider): no restart.
        assertFalse(runBlocking { manager.isPlaybackAllowed() })
    }
}
