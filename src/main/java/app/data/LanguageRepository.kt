/*
 * Reads the app's available languages and stores the user's chosen language in the profile
 * preferences.
 */
package app.data

import app.api.ApiClientProvider
import app.call.CallResult
import lv.lmt.straume.common.api.model.Language

class LanguageRepository(apiClient: ApiClientProvider) : BaseRemoteRepository(apiClient) {

    @Suppress("UNCHECKED_CAST")
    suspend fun getAppLanguages(): CallResult<List<Language>> {
        // ResultCall hands back the list inside the ApiData envelope that MainApi declares.
        return apiClientProvider.getApiClient().mainApi.getLanguages() as CallResult<List<Language>>
    }

    suspend fun saveLanguagePreferences(languageCode: String?) {
        // Reads the current preferences first and copies them with only the language replaced, so
        // the update sends every other field back as read. A null code is sent as it is.
        val preferences = apiClientProvider.getApiClient().profileApi.getPreferences().data
        val result = preferences.copy(language = languageCode)
        apiClientProvider.getApiClient().profileApi.updatePreferences(result)
    }
}
