/*
 * Builds the Retrofit service interfaces the app talks to, each one signed with a token from the
 * authentication repository. getApiClient authorizes the user once and creates eight services on
 * apiUrl, bundling them into an ApiClient. getLogApiClient authorizes the log user and creates
 * LogApi on logApiUrl with logUser set to true. createService gives every service its own OkHttp
 * client with header interceptors, an AuthInterceptor and a VtvAuthenticator. When a request is
 * rejected, the authenticator runs handleHttpError to reset the stored auth state, then authorizes
 * again and retries the request with a new Authorization header.
 */
package app.api

import app.auth.SourceHolder
import app.data.AuthenticationRepository
import app.call.CallAdapterFactory
import app.epg.EpgApi
import api.ContentService
import api.gson.GsonProvider
import converter.JsonConverterFactory
import interceptor.HeaderInterceptor
import api.LogApi
import lv.lmt.straume.common.api.model.Oauth2Response
import user.UserApi
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.joda.time.DateTime
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import retrofit2.Retrofit
import session.TvClientChecker
import app.preferences.UserPreferences
import errors.AcceptanceRequiredException
import errors.NoActiveProfileException
import kotlinx.coroutines.runBlocking
import java.util.Objects

class ApiClientProvider(
        private val authenticationRepository: AuthenticationRepository,
        private val profileStore: SourceHolder,
        private val apiUrl: String,
        private val logApiUrl: String,
        private val okHttpClient: OkHttpClient,
        private val sharedPreferenceManager: UserPreferences,
        private val networkMonitor: TvClientChecker
        ) {

    /**
     * Only 401 and 403 are handled; any other code returns at once. For a 403 whose X-Error-Key is
     * acceptance or noActiveProfile, the exception is thrown before the user response is cleared,
     * so the stored response stays in place.
     */
    fun handleHttpError(response: Response, logUser: Boolean) {
        if (response.code != 403 && response.code != 401) {
            return
        }

        if (logUser) {
            Timber.d("Got HTTP %d error. Resetting logUserResponse auth response and logApiClientObservable to restart auth flow", response.code)
            Timber.d("Date and time at this event: %s", DateTime())
            // Re-saves the stored log-user response with read_at_millis set to 0; when nothing is
            // stored under that key, null is saved.
            authenticationRepository.tokenStore.saveLogUserResponse(
                authenticationRepository
                    .tokenStore
                    .storage
                    .store.get("logUserOauth2Response", Oauth2Response::class.java)
                    ?.apply { read_at_millis = 0 }
            )
        } else {
            // Only a 403 is checked for error keys; a 401 goes straight to clearing.
            if (response.code == 403) {
                val errorKey = response.header("X-Error-Key")

                if ("acceptance" == errorKey) {
                    throw AcceptanceRequiredException()
                }

                if ("noActiveProfile" == errorKey) {
                    throw NoActiveProfileException()
                }
            }

            authenticationRepository.clearUserResponse()
        }
    }

    /**
     * authorizeUser runs once, and all eight services share its header; logUser is false, so their
     * authenticators take the non-log branch of handleHttpError.
     */
    suspend fun getApiClient(): ApiClient {
        val signedInUser = authenticationRepository.authorizeUser()
        val authToken = signedInUser.authHeader

        val mainApi = createService(authToken, apiUrl, MainApi::class.java, false)
        val userService = createService(authToken, apiUrl, UserApi::class.java, false)
        val profileApi = createService(authToken, apiUrl, ProfileApi::class.java, false)
        val contentService = createService(authToken, apiUrl, ContentService::class.java, false)
        val epgApi = createService(authToken, apiUrl, EpgApi::class.java, false)
        val favoritesApi = createService(authToken, apiUrl, FavoritesApi::class.java, false)
        val promotionApi = createService(authToken, apiUrl, PromotionApi::class.java, false)
        val searchApi = createService(authToken, apiUrl, SearchApi::class.java, false)

        return ApiClient(
            mainApi,
            userService,
            profileApi,
            contentService,
            epgApi,
            favoritesApi,
            promotionApi,
            searchApi
        )
    }

    private fun <T> createService(authHeaderValue: String, baseUrl: String, typeOfService: Class<T>, logUser: Boolean): T {
        val retroBuilder = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            val scheduler = Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler == null")
            addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            addCallAdapterFactory(CallAdapterFactory())
            addConverterFactory(JsonConverterFactory(GsonProvider.GSON))
        }

        // newBuilder shares the connection pool and dispatcher of okHttpClient, but the
        // interceptors added here stay on this copy only.
        val client = okHttpClient.newBuilder().apply {
            addInterceptor(HeaderInterceptor("Authorization", authHeaderValue))

            // Worked out once, when the service is built, so a later profile switch takes effect
            // only after getApiClient runs again; isChild true gives "kids", while a null profile
            // or false gives "adult".
            val contentAgeRestriction = when {
                profileStore.source.getProfile()?.isChild == true -> "kids"
                else -> "adult"
            }
            addInterceptor(HeaderInterceptor("Content-Age-Restriction", contentAgeRestriction))

            val authInterceptor = AuthInterceptor(this@ApiClientProvider, logUser)
            addInterceptor(authInterceptor)

            // The socket header is added only when an id is stored at build time.
            sharedPreferenceManager.store.get("socketConnectionId", String::class.java)?.let { id ->
                addInterceptor(HeaderInterceptor("X-Socket-ID", id))
            }

            if (networkMonitor.isTvClient()) {
                addInterceptor(HeaderInterceptor("accept-language", sharedPreferenceManager.getPreferredLanguage()))
            }

            authenticator(VtvAuthenticator(logUser))
        }

        retroBuilder.client(client.build())

        return retroBuilder.build().create(typeOfService)
    }

    /**
     * isLogClient picks which branch of handleHttpError runs before the request is re-signed.
     */
    inner class VtvAuthenticator(private val isLogClient: Boolean) : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // Counts the earlier responses in the chain: the first rejection has no prior
            // response, giving 0 and a retry; the second gives 1 and another retry; the third
            // gives 2 and returns null.
            var responseCount = 0
            var priorResponse = response.priorResponse

            while (priorResponse != null) {
                responseCount++
                priorResponse = priorResponse.priorResponse
            }

            // Gives up once the request has already been retried twice
            return if (responseCount >= 2) {
                null
            } else {
                // authenticate is synchronous, so runBlocking holds the OkHttp thread until
                // reauthorization finishes.
                runBlocking { reSignRequest(response) }
            }
        }

        /**
         * Any throwable, including the exceptions thrown by handleHttpError, is logged and turned
         * into null, which makes OkHttp hand the rejected response back to the caller instead of
         * retrying.
         */
        private suspend fun reSignRequest(response: Response): Request? = try {
            handleHttpError(response, isLogClient)

            val signedInUser = authenticationRepository.authorizeUser()
            response.request.withAuthHeader(signedInUser.access_token)
        } catch (thr: Throwable) {
            Timber.e(thr, "Failed to re-sign request")
            null
        }
    }

    /**
     * header() replaces any existing Authorization value rather than adding a second one.
     */
    fun Request.withAuthHeader(authToken: String) =
            newBuilder().header("Authorization", "Bearer $authToken").build()

    suspend fun getLogApiClient(): LogApi {
        val signedInUser = authenticationRepository.authorizeLogUser()
        return createService(signedInUser.authHeader, logApiUrl, LogApi::class.java, true)
    }
}
