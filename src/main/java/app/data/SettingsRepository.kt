/*
 * Supplies app settings from the preference store under the "settings" key when present, and
 * otherwise from the main API. The rewind and about-URL getters each pick one field from that
 * result.
 */
package app.data

import app.api.ApiClientProvider
import app.preferences.UserPreferences
import lv.lmt.straume.common.api.model.Settings

class SettingsRepository(
    apiClientProvider: ApiClientProvider,
    val sharedPreferenceManager: UserPreferences
) : BaseRemoteRepository(apiClientProvider) {

    suspend fun getRewindOnResumeSec(): Int {
        return getSettings().player_rewind_on_resume_sec
    }

    suspend fun getSettings(): Settings {
        return sharedPreferenceManager.store.get("settings", Settings::class.java)
            ?: getSettingsFromApi()
    }

    /**
     * Always calls the network; nothing here writes the result back to the store.
     */
    suspend fun getSettingsFromApi() = apiClientProvider.getApiClient().mainApi.getSettings()

    suspend fun getAboutVtvUrl(): String {
        return getSettings().urlAboutVtv
    }
}
