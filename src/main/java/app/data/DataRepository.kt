/*
 * Keeps the app's settings current. Constructing the repository starts a background loop on the IO
 * dispatcher. After each ten-minute wait, the loop calls loadDataFromApi, which fetches settings
 * from the main API, saves them in the preference store and publishes their placeholder images
 * through ImagesHolder. loadDataFromApi can also be called directly, and getInternalIpAddress is a
 * separate one-shot query of the user API.
 */
package app.data

import app.api.ApiClientProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import app.preferences.UserPreferences
import app.support.LoggingExceptionHandler
import ui.ImagesHolder

class DataRepository(
    authenticationRepository: AuthenticationRepository,
    apiClientProvider: ApiClientProvider,
    sharedPreferenceManager: UserPreferences
) : BaseRemoteRepository(apiClientProvider) {

    val preferences = sharedPreferenceManager


    private var syncJob: Job? = null

    init {
        syncJob?.cancel()
        // A failed sync is logged and the loop goes on; only cancellation ends it.
        syncJob = CoroutineScope(Dispatchers.IO    + LoggingExceptionHandler("Error while running categories and settings sync", null)).launch {
            while (true) {
                // Resync every 10 minutes
                delay(600_000L)
                // A CancellationException is rethrown so that cancelling the job stops the loop
                // instead of being logged as a failed sync. Any other exception is logged and
                // becomes false.
                val dataLoaded = try {
                    retry(3) {
                        loadDataFromApi()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Error while syncing categories and settings")
                    false
                }

                Timber.d("Synced categories and settings from api: $dataLoaded")
            }
        }
    }

    suspend fun getInternalIpAddress(): String {
        return apiClientProvider.getApiClient().userApi.getIpAddress().internalAddress
    }

    /**
     * Returns true whenever both steps finish. A failed request throws instead of returning false,
     * and the sync loop turns that into false.
     */
    suspend fun loadDataFromApi(): Boolean {
        val settings = apiClientProvider.getApiClient().mainApi.getSettings()
        preferences.store.put("settings", settings)
        // ImagesHolder is global, so every reader sees the new images after each load.
        ImagesHolder.images = settings.placeholderImages

        return true
    }
}
