/*
 * Builds a real ChannelRecordingPolicy whose settings come from a SettingsRepository over an
 * in-memory UserPreferences. The Retrofit, authentication and ApiClientProvider objects it needs
 * point at a loopback address. Each test builds hour-long programmes with program() and checks the
 * policy's catch-up, playback and recording answers against channels with different flags. The
 * recording test writes Settings straight into the preference store, relying on the policy reading
 * them from the "settings" key.
 */
package ui

import api.gson.GsonProvider
import app.api.ApiClientProvider
import app.auth.AuthSession
import app.auth.OAuthApi
import app.channels.SourceHolder
import app.data.AuthenticationRepository
import app.data.SerialNumberRepository
import app.data.SettingsRepository
import app.preferences.PreferenceStore
import app.preferences.UserPreferences
import lv.lmt.straume.common.api.model.Settings
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import converter.JsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import profile.ProfileSource
import session.TvClientChecker

class ChannelRecordingPolicyTest {

    /** Keeps the objects themselves: Settings' Gson adapter reads only the API's wire form. */
    private val prefs = UserPreferences(object : PreferenceStore {
        // Values are kept as objects, not serialised. get uses Class.cast, so a stored value of
        // another type throws ClassCastException and a missing key gives null.
        val values = HashMap<String, Any?>()
        override fun put(key: String, value: Any?) { values[key] = value }
        override fun <T> get(key: String, type: Class<T>): T? = type.cast(values[key])
    })

    private val policy: ChannelRecordingPolicy = run {
        val oauth = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(OAuthApi::class.java)
        // The same OAuthApi instance is passed for both API parameters.
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth,
            AuthSession(prefs), SerialNumberRepository(prefs))
        // A profile source that always returns null, so no profile is available.
        val provider = ApiClientProvider(auth, app.auth.SourceHolder(object : ProfileSource {
            override fun getProfile() = null
        }, 0), "http://127.0.0.1/", "http://127.0.0.1/", OkHttpClient(), prefs, TvClientChecker(auth, 0))
        ChannelRecordingPolicy(SourceHolder(SettingsRepository(provider, prefs)))
    }

    /**
     * Each programme lasts exactly one hour from start. A null catchUp or npvr leaves the
     * programme's flag unset rather than false.
     */
    private fun program(start: DateTime, blackout: Boolean = false, catchUp: Boolean? = null, npvr: Boolean? = null) =
        EpgItem().apply {
            startTime = start
            endTime = start.plusHours(1)
            hasBlackout = blackout
            hasCatchUp = catchUp
            hasNpvr = npvr
        }

    @Test
    fun catchUpFollowsProgrammeThenChannelAndBlackoutBlocks() {
        val channel = TvChannel(hasCatchUp = true)
        val now = DateTime()
        // With the programme flag unset, the channel's true applies. A programme false overrides
        // the channel, and a programme true is enough on a channel without catch-up. Blackout
        // blocks even when both flags are true.
        assertEquals(true, policy.isCatchUpAvailable(program(now), channel))
        assertEquals(false, policy.isCatchUpAvailable(program(now, catchUp = false), channel))
        assertEquals(true, policy.isCatchUpAvailable(program(now, catchUp = true), TvChannel()))
        assertEquals(false, policy.isCatchUpAvailable(program(now, blackout = true, catchUp = true), channel))
    }

    @Test
    fun playbackNeedsNpvrNoBlackoutAndAStartInsideTheArchive() {
        val now = DateTime()
        // The archive reaches back one day, so a programme two hours ago starts inside it and one
        // two days ago starts before it.
        val channel = TvChannel(hasNpvr = true, archiveAvailableFrom = now.minusDays(1))
        assertEquals(true, policy.canPlayBack(program(now.minusHours(2)), channel))
        assertEquals(false, policy.canPlayBack(program(now.minusHours(2), blackout = true), channel))
        assertEquals(false, policy.canPlayBack(program(now.minusDays(2)), channel))
        // A programme's npvr of false blocks playback even on an NPVR channel.
        assertEquals(false, policy.canPlayBack(program(now.minusHours(2), npvr = false), channel))
    }

    @Test
    fun recordableWhenStartingAfterNowMinusTheBuffer() {
        val now = DateTime()
        // The channel's own buffer (seconds) wins over the settings' default (days).
        prefs.store.put("settings", Settings().apply { default_recording_buffer_length = 2 })
        // 3600 seconds is one hour, so a start 30 minutes ago lies inside the buffer and one two
        // hours ago lies outside.
        val buffered = TvChannel(recordingBufferLengthSeconds = 3600)
        assertEquals(true, policy.canRecord(buffered, program(now.minusMinutes(30))))
        assertEquals(false, policy.canRecord(buffered, program(now.minusHours(2))))
        // Without a channel buffer the settings' days apply.
        assertEquals(true, policy.canRecord(TvChannel(), program(now.minusDays(1))))
        assertEquals(false, policy.canRecord(TvChannel(), program(now.minusDays(3))))
    }
}
