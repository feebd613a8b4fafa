/*
 * Checks that ContentSettingsHelper.getPosition reads the rewind-on-resume setting through
 * SettingsRepository and returns it in milliseconds. StubServer is stopped after each test so a
 * later test can start its own.
 */
package app.settings

import app.data.SettingsRepository
import app.data.ShadowFirebaseMessaging
import app.data.StandInGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class ContentSettingsHelperTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun resumeRewindIsTheSettingsSecondsInMillis() = runBlocking {
        val graph = StandInGraph()
        // The stand-in's PLAYER_REWIND_ON_RESUME is 5 seconds.
        assertEquals(5000L, ContentSettingsHelper(SettingsRepository(graph.provider, graph.prefs)).getPosition())
    }
}
