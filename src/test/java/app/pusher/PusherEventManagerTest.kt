/*
 * Checks how PusherEventManager.parseEvent maps an event name and its JSON payload to an event
 * object. An unknown name or a payload that cannot be parsed gives null. The manager is built with
 * an in-memory preference store, a loopback OAuth API and a profile source that has no profile.
 */
package app.pusher

import api.gson.GsonProvider
import app.api.ApiClientProviderTest
import app.auth.AuthSession
import app.auth.OAuthApi
import app.data.AuthenticationRepository
import app.data.SerialNumberRepository
import app.preferences.UserPreferences
import com.google.gson.JsonParser
import converter.JsonConverterFactory
import lv.lmt.straume.common.api.model.FavouriteListAdded
import lv.lmt.straume.common.api.model.FavouriteListDeleted
import lv.lmt.straume.common.api.model.UserTveCodeProcessed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import profile.ProfileSource
import retrofit2.Retrofit

class PusherEventManagerTest {

    private val manager = run {
        val prefs = UserPreferences(ApiClientProviderTest.MapStore())
        val oauth = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(JsonConverterFactory(GsonProvider.GSON)).build().create(OAuthApi::class.java)
        val auth = AuthenticationRepository("mobile", "local-secret", "Android", oauth, oauth,
            AuthSession(prefs), SerialNumberRepository(prefs))
        PusherEventManager("ws.local", "key", "http://127.0.0.1/auth", auth, object : ProfileSource {
            override fun getProfile() = null
        }, prefs)
    }

    /**
     * One payload with id 7 and name Sport is reused by both favourite-list cases, and each reads
     * back a different field.
     */
    private val list = JsonParser.parseString("""{"id":7,"name":"Sport"}""")

    @Test
    fun favoriteListEventNamesMapToFavouriteListEvents_otherNamesGiveNull() {
        assertEquals(7, (manager.parseEvent("FavoriteListCreated", list) as FavouriteListAdded).favouriteList.id)
        assertEquals("Sport", (manager.parseEvent("FavoriteListDeleted", list) as FavouriteListDeleted).favouriteList.name)
        // The name must match exactly. The spelling used by the event classes is not accepted as
        // an event name.
        assertNull(manager.parseEvent("FavouriteListCreated", list))
        assertNull(manager.parseEvent("Unknown", list))
    }

    @Test
    fun unparsablePayloadGivesNull_tveCodeEventIgnoresPayload() {
        // A JSON array where an object is expected cannot be parsed, and parseEvent returns null
        // instead of throwing.
        assertNull(manager.parseEvent("ProfileUpdated", JsonParser.parseString("[1,2]")))
        // UserTveCodeProcessed is a Kotlin object, so the same instance comes back even with a
        // null payload.
        assertSame(UserTveCodeProcessed, manager.parseEvent("UserTveCodeProcessed", null))
    }
}
