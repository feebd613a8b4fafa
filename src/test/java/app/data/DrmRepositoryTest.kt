/*
 * Signs in against the StubServer and checks that DrmRepository.getDrmConfig maps each environment
 * name to a license environment. It writes that environment and the access token into the caller's
 * map and packs the whole map as base64 JSON in sessionId. The other config fields come from the
 * settings and the signed-in user.
 */
package app.data

import com.google.common.io.BaseEncoding
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class])
class DrmRepositoryTest {

    @After
    fun stop() = StubServer.stop()

    @Test
    fun licenseConfigCarriesEnvironmentTokenAndMerchantAsBase64CustomData() = runBlocking {
        val graph = StandInGraph()
        graph.signIn()
        val repository = DrmRepository(graph.sessions, SettingsRepository(graph.provider, graph.prefs))
        // The token the config must carry is the one authorizeUser returns for the signed-in
        // session.
        val token = graph.auth.authorizeUser().access_token

        // prod maps to staging, not to the production value.
        val expected = mapOf("makit" to "vtvdev_makit", "production" to "vtv_production",
            "TestEnv" to "vtvdev_test", "prod" to "staging")
        for ((env, environment) in expected) {
            val map = mutableMapOf("environment" to "old", "extra" to "x")
            val config = repository.getDrmConfig("42", map, env)
            // The caller's map is written in place.
            assertEquals(environment, map["environment"])
            assertEquals(token, map["userToken"])
            // Decoding sessionId as base64 UTF-8 JSON shows that the caller's extra keys travel
            // along with environment and userToken.
            val custom = JSONObject(String(BaseEncoding.base64().decode(config.sessionId), Charsets.UTF_8))
            assertEquals(environment, custom.getString("environment"))
            assertEquals(token, custom.getString("userToken"))
            assertEquals("x", custom.getString("extra"))
        }
        // An empty map and an empty environment still give the license URL, asset id and merchant,
        // and the expected user id is the session user's, or 3 when getUser gives none.
        val config = repository.getDrmConfig("42", mutableMapOf(), "")
        assertEquals("https://lic.drmtoday.com", config.url)
        assertEquals("42", config.assetId)
        assertEquals("stub", config.merchant)
        assertEquals(graph.sessions.getUser()?.id ?: "3", config.userId)
    }
}
