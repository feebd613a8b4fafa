/*
 * Keeps the session's user, access rights, TV packs and subscription codes in step with the
 * server, and runs the email, Facebook and Google login flows. Each login ends in
 * saveUserAndRunPostLoginActions. That stores the fetched user and the language preference, then
 * loads access rights: the full pack list is filtered by the user's pack codes, and packs and
 * codes are written into SharedState caches. A background coroutine started at construction
 * repeats the access-rights load every five minutes and refetches the full pack list;
 * ensureSessionSync starts it again once it has ended. sessionMutex serialises the access-rights
 * load with the post-login user save, because both write the stored user.
 */
package app.data

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.api.ApiClientProvider
import app.auth.AuthSession
import collection.ItemCache
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import errors.ProfileDataException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.support.LoggingExceptionHandler
import lv.lmt.straume.common.api.model.CheckEmailResponse
import lv.lmt.straume.common.api.model.EmailPasswordResponse
import lv.lmt.straume.common.api.model.GetUserResponse
import lv.lmt.straume.common.api.model.ResendEmailVerificationResponse
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.User
import org.joda.time.DateTime
import org.json.JSONObject
import app.preferences.UserPreferences
import retrofit2.HttpException
import retrofit2.Response
import app.state.SharedState
import app.util.parseApiError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Construction starts the background sync from the init block, so creating an instance issues
 * network calls straight away.
 */
class SessionRepository(authenticationRepository: AuthenticationRepository,
                        apiClientManager: ApiClientProvider,
                        private val authPersistenceManager: AuthSession,
                        private val sharedPreferenceManager: UserPreferences,
                        private val profileRepository: ProfileRepository) : BaseRemoteRepository(apiClientManager) {



    /**
     * Handle of the background sync loop; it is replaced on every start and checked by
     * ensureSessionSync.
     */
    private var syncJob: Deferred<Unit>? = null
    val authenticationRepository = authenticationRepository

    /**
     * Not reentrant: code already holding it must not reach loadUserAccessRights or the save in
     * saveUserAndRunPostLoginActions, or it waits on itself.
     */
    private val sessionMutex = Mutex()


    fun saveSubscriptionCodes(packCodes : List<String>) {
       // The cache is recreated when absent or when it shares no code with the new list, and its
       // items are then replaced either way. For example, cached [a,b] with new [b,c] keeps the
       // same cache object, which ends up holding [b,c].
       if(SharedState.language == null || SharedState.language?.any(packCodes::contains) == false) {
           SharedState.language = ItemCache<String>(1)
        }
        SharedState.language?.let { cache -> synchronized(cache.items) { cache.items.clear() } }
        SharedState.language?.addAll(packCodes)

    }

    /**
     * Memo of every available pack for getAllTvPacks; the sync loop overwrites it each cycle, so
     * reads see the latest fetch.
     */
    var tvPacks : List<TvPack>? = null

    /**
     * Invoked synchronously on whichever thread runs saveTvPacks, including the background sync
     * coroutine.
     */
    var tvPackListener: ((TvPack) -> Unit)? = null


    fun saveTvPacks(packs : List<TvPack>) {

        // The listener gets the first new pack whose id is already cached; without such a pack the cache is replaced
        var matchedPack: TvPack? = null
        val cachedPacks = SharedState.tvPacks
        if(cachedPacks != null) {
            // The search follows the order of packs, not of the cache: with new [X,Y] and cached
            // [Y,X], X is chosen.
            val tvPack = packs.firstOrNull { pack -> cachedPacks.any { it.id == pack.id } }
            if(tvPack != null) {
                tvPackListener?.invoke(tvPack)
                matchedPack = tvPack
            }
        }
        if(matchedPack == null) {
            SharedState.tvPacks = ItemCache<TvPack>(1)
        }
        SharedState.tvPacks?.let { cache -> synchronized(cache.items) { cache.items.clear() } }
        SharedState.tvPacks?.addAll(packs)

    }

    /**
     * refreshUser empties the profile and SharedState caches before fetching, so the reload below
     * refills packs and codes from scratch. The response cache is read last so it includes the
     * access rights written during the reload.
     */
    suspend fun updateCurrentUser() {
        authPersistenceManager.saveUser(refreshUser())
        loadUserAccessRights()
        authenticationRepository.userResponseCache = authenticationRepository.tokenStore.loadUser()
    }

    /**
     * Guest rights go to a separate key of the token store and are not merged into a stored user.
     */
    suspend fun updateGuestUserAccessRights() {
        val userResponse = apiClientProvider.getApiClient().mainApi.getAccessRights()
        authenticationRepository.tokenStore.storage.store.put("guestAccessRights", userResponse.data)
    }

    /**
     * Read-modify-write of the stored user that replaces only accessRights; with no stored user
     * the copy is null and null is saved.
     */
    suspend fun updateUserAccessRights() {
        val currentUser = authPersistenceManager.loadUser()
        val userResponse = apiClientProvider.getApiClient().mainApi.getAccessRights()
        authPersistenceManager.saveUser(currentUser?.copy(accessRights =  userResponse.data))
        authenticationRepository.userResponseCache = authenticationRepository.tokenStore.loadUser()

    }

    suspend fun checkEmail(email: String): CheckEmailResponse {
        return apiClientProvider.getApiClient().userApi.checkEmail(email).data
    }

    /**
     * removeLink returns a raw Response, so a failure does not throw by itself. A non-null error
     * body becomes an HttpException with the same status code before any local state changes.
     */
    suspend fun deleteLink(id: Int) {
        val userResponse = apiClientProvider.getApiClient().userApi.removeLink(id)

        val errorBody = userResponse.errorBody()
        if (errorBody != null) {
            throw HttpException(Response.error<Any>(userResponse.code(), errorBody))
        }

        authPersistenceManager.saveUser(refreshUser())

        loadUserAccessRights()
    }

    suspend fun emailPassword(email: String): EmailPasswordResponse {
        return apiClientProvider.getApiClient().userApi.emailPassword(email).data
    }

    /**
     * The first call fetches and memoises; later calls return the memo without a request.
     */
    suspend fun getAllTvPacks() : List<TvPack> {

           tvPacks?.let { return it }
           val packs = apiClientProvider.getApiClient().mainApi.getTvPacks().data
           tvPacks = packs
           return packs

    }


    private var lastUpdateTime: Long? = null


    fun getUser(): GetUserResponse? {
        return authenticationRepository.getUser()
    }

   /**
    * Stores the language under the userPreferredLanguageLocale key of the preference store.
    */
   suspend fun getLanguageFromProfilePreferences() {
       val response = apiClientProvider.getApiClient().profileApi.getPreferences().data.language
       sharedPreferenceManager.store.put("userPreferredLanguageLocale", response)
    }

    suspend fun getUserFromApi(): GetUserResponse {
        val response = apiClientProvider.getApiClient().userApi.getUser()
        return response.data
    }

    /**
     * Local profile data and the shared pack and language caches are cleared before the fetch, so
     * they stay empty if the fetch throws.
     */
    suspend fun refreshUser(): GetUserResponse {


           profileRepository.profileDataSource.clearProfiles()
           SharedState.tvPacks = null
           SharedState.language = null
           profileRepository.profileDataSource.clearAll()
            return  getUserFromApi()

    }




    /**
     * Runs only when isLoggedIn() returns false. Inside the lock the stored user's access rights
     * are updated first, and packs and codes are then derived from the user that getUser returns.
     */
    suspend fun loadUserAccessRights() {
        if (isLoggedIn()) return
        sessionMutex.withLock {
            updateUserAccessRights()
            val packs = getUserTvPacks()
            saveTvPacks(packs)
            ensureSessionSync()
            val getUserResponse = getUser()
            val codes = getUserResponse?.accessRights?.subscription
            saveSubscriptionCodes(codes ?: emptyList())


    }
}

    /**
     * The login call is made only when isLoggedIn() is false; the token request and post-login
     * steps run in both cases.
     */
    suspend fun loginWithEmailAndPassword(email: String, password: String) {
        if (!isLoggedIn()) {
            val userApi = apiClientProvider.getApiClient().userApi
            val user = User("", email, password)
            user.grantType = "password"
            user.name = email

            userApi.login(user)
        }

        authenticationRepository.requestAndSaveUserTokenPassword(email, password)


        saveUserAndRunPostLoginActions()
    }

    fun isLoggedIn(): Boolean {

        return authenticationRepository.isLoggedIn()
    }

    suspend fun loginWithFacebook(user: User) {

            saveUser(user)

            // saveUser either logs in or updates the profile, depending on isLoggedIn(); a null
            // externalAuthToken is sent as an empty string.
            authenticationRepository.requestAndSaveUserTokenFacebook(user.externalAuthToken ?: "")

            saveUserAndRunPostLoginActions()

    }


    suspend fun loginWithGoogle(user: User) {

            saveUser(user)

            authenticationRepository.requestAndSaveUserTokenGoogle(user.externalAuthToken ?: "")

            saveUserAndRunPostLoginActions()

    }

    /**
     * Calls logout only when isLoggedIn() is false; otherwise it returns without a request.
     */
    internal suspend fun logoutUser() {
        if (isLoggedIn()) return

        apiClientProvider.getApiClient().userApi.logout()

    }



        suspend fun fetchFacebookUser(credentials: AccessToken): User {

        // Suspends until the Graph callback runs; each branch of the callback resumes the
        // continuation with either a User or an exception.
        return suspendCoroutine<User> { continuation ->
            val request = GraphRequest.newMeRequest(credentials, object :
                GraphRequest.GraphJSONObjectCallback {
                override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                    try {
                        // A null obj fails the !! and, like a missing name, ends in the catch,
                        // which resumes with that exception. A response without id resumes with
                        // ProfileDataException.
                        if (obj!!.has("id")) {
                            val facebookUserId = obj.getString("id")
                            val name = obj.getString("name")

                            val newUser = User("", "", "")

                            newUser.name = name
                            newUser.grantType = "external"
                            newUser.network = "facebook"
                            newUser.externalAuthToken = credentials.token
                            // Expiry is copied from the access token as epoch milliseconds.
                            newUser.externalAuthTokenValidity = credentials.expires.time
                            newUser.accountId = facebookUserId
                            continuation.resume(newUser)
                        } else {
                            continuation.resumeWithException(ProfileDataException("id missing", 0))
                        }
                    } catch (exception: Exception) {
                        continuation.resumeWithException(exception)
                    }
                }
            })
            // Fields requested from the Graph me call; only id and name are read back.
            val parameters = bundleOf("fields" to "name,email,id,picture.type(large)")
            request.parameters = parameters
            request.executeAsync()

        }
    }

    fun parseGoogleSignInResult(data: Intent?): User {

        // getResult throws ApiException when the intent carries a failed sign-in, so no User is
        // built then.
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)

        val newUser = User("", "", "")

        newUser.name = account?.displayName
        newUser.grantType = "external"
        newUser.network = "google"
        newUser.externalAuthToken = account?.idToken
        newUser.externalAuthRefreshToken = ""
        // Validity is set to one hour from now, not read from the token: at 1_000_000 ms it
        // becomes 4_600_000.
        newUser.externalAuthTokenValidity = DateTime().getMillis() + 3600 * 1000
        newUser.accountId = account?.id

        return newUser

    }

    fun getGoogleSignInIntent(context: Context, resources: Resources, @StringRes
    clientResId: Int): Intent {

        // The same client id string is used for both the id token and the server auth code.
        val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(clientResId))
            .requestServerAuthCode(resources.getString(clientResId))
            .requestEmail()
            .requestProfile()
            .build()


        val signInClient = GoogleSignIn.getClient(context, signInOptions)
        // The client is signed out before the intent is handed back, so sign-in starts from a
        // signed-out client.
        signInClient.signOut()

        return signInClient.signInIntent
    }

    suspend fun resendEmailVerification(email: String): ResendEmailVerificationResponse {
        return apiClientProvider.getApiClient().userApi.resendEmailVerification(email).data
    }

    /**
     * When logged in, updates the profile and throws the parsed API error if there is one;
     * otherwise logs in with the user.
     */
    suspend fun saveUser(user: User) {
        val userApi = apiClientProvider.getApiClient().userApi
        if (isLoggedIn()) {
            val response = userApi.updateUser(user)

            val userError = response.parseApiError()
            if (userError != null) {
                throw userError
            }
            return
        }

        userApi.login(user)
    }

    suspend fun saveUserAndRunPostLoginActions() {
        // Order: persist the fetched user, then the language preference, then access rights and
        // packs. The save holds the session lock, so the pack sync's read-modify-write of the
        // stored user cannot overwrite it with the user it read before.
        sessionMutex.withLock { authPersistenceManager.saveUser(getUserFromApi()) }


        getLanguageFromProfilePreferences()


        loadUserAccessRights()

    }

    /**
     * Runs after the property initializers above it; placed before syncJob's declaration, that
     * initializer would reset the started job to null.
     */
    init
    {
        startAvailablePackAndSubscriptionSync()
    }

    private fun startAvailablePackAndSubscriptionSync() {
        // Cancels the previous loop so that a restart does not leave it running.
        syncJob?.cancel()
        val handler = LoggingExceptionHandler("Error updating available userResponse TvPacks", null)

        // The scope has its own Job and is tied to no lifecycle, so the loop lives until it is
        // cancelled or an error ends it.
        syncJob =
            CoroutineScope(Job() + handler).async {
                try {

                    ensureActive()

                    tvPacks = apiClientProvider.getApiClient().mainApi.getTvPacks().data

                    while(true) {
                        // Each cycle loads access rights (a no-op while isLoggedIn() is true),
                        // waits 300_000 ms, then refetches the pack list.
                        loadUserAccessRights()
                        delay(300_000) // Refresh every 5 minutes
                        ensureActive()
                        tvPacks = apiClientProvider.getApiClient().mainApi.getTvPacks().data
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // The failed loop ends here; the next ensureSessionSync starts a new one.
                    handler.handleException(coroutineContext, e)
                }
            }
    }

    /**
     * Filters the full pack list by the codes in the user's access rights: codes [A] over packs A
     * and B give [A]. With no user or no codes the result is empty.
     */
    suspend fun getUserTvPacks(): List<TvPack> {

            ensureSessionSync()

          val getUserResponse = getUser()
           val tvPackCodes = getUserResponse?.accessRights?.tvPacks ?: emptyList()

            return getAllTvPacks().filter { tvPackCodes.contains(it.code) }

    }

        fun ensureSessionSync() {

            // Starts a new loop when none was ever started or the last one finished, failed or was
            // cancelled.
            if (syncJob == null || !(syncJob!!.isActive)) {
                startAvailablePackAndSubscriptionSync()
            }

        }
    }
