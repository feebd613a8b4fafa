/*
 * Builds the DRM licence configuration for one asset. getDrmConfig fetches the settings, then adds
 * an environment name and a fresh access token to the caller's map. It serialises the map as JSON
 * and base64-encodes it, then passes the result to DrmConfig.Builder together with the user id,
 * the merchant from settings and the asset id.
 */
package app.data

import com.google.common.io.BaseEncoding
import drm.DrmConfig
import drm.Drm as DrmSecurityLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DrmRepository(
    val sessionRepository: SessionRepository,
    val settingsRepository: SettingsRepository
) {


    suspend fun getDrmConfig(
        id: String,
        drmConfiguration: MutableMap<String, String>,
        env: String
    ): DrmConfig {
        // withContext returns only after its async child finishes, so the settings are already
        // loaded here and the later await does not suspend.
        val settingsDeferred = withContext(Dispatchers.IO) {
            async { settingsRepository.getSettings() }
        }

        // Any other env value, including a different casing of these, falls back to staging.
        val environment: String = when (env) {
            "makit" -> "vtvdev_makit"
            "production" -> "vtv_production"
            "TestEnv" -> "vtvdev_test"
            else -> "staging"
        }
        // The caller's map is changed in place, and existing environment and userToken entries are
        // overwritten.
        drmConfiguration["environment"] = environment

        val accessToken = sessionRepository.authenticationRepository.authorizeUser().access_token
        drmConfiguration["userToken"] = accessToken


        val data = JSONObject(drmConfiguration as Map<Any?, Any?>).toString()
        val encodedData = BaseEncoding.base64().encode(data.toByteArray(Charsets.UTF_8))
        // When getUser returns null, a fixed fallback id is sent.
        val userId = sessionRepository.getUser()?.id ?: "3"
        val builder = DrmConfig.Builder(
            "https://lic.drmtoday.com",
            userId,
            encodedData,
            settingsDeferred.await().drm_merchant,
            id,
            DrmSecurityLevel.BestAvailable
        )
        builder.assetId = id
        return builder.build()
    }
}
