package app.data

import app.api.ApiClientProvider
import app.call.CallResult
import lv.lmt.straume.common.api.model.Language

class LanguageRepository(apiClient: ApiClientProvider) : BaseRemoteRepository(apiClient) {

    suspend fun getAppLanguages(): CallResult<List<Language>> {
        return apiClient.apiClient().mainApi.getLanguages()
    }

    /**
     * Only the language field is changed; the rest of the fetched preferences are written back as
     * they were.
     */
    suspend fun saveLanguagePreferences(languageCode: String?) {
        val preferences = apiClient.apiClient().profileApi.getPreferences().data
        val result = preferences.copy(language = languageCode)
        apiClient.apiClient().profileApi.updatePreferences(result)
    }
}
