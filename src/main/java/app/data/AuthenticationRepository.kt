/*
 * Obtains, stores and refreshes OAuth2 tokens for the main user and for a separate log user,
 * keeping both in tokenStore. The no-argument authorizeUser() runs under a mutex. It returns a
 * still-valid saved response, or clears it and tries a refresh token, or falls back to
 * authorize(), which picks the anonymous VTV or guest flow by scope. authorizeLogUser() follows
 * the same load, refresh or re-request order against logGuestApi, without the lock. The Facebook,
 * Google and password sign-ins build a request carrying the FCM token and device uid, then save
 * the result as a non-guest login; every fetched response is stamped with read_at_millis before it
 * is saved.
 */
package app.data

import app.auth.AuthSession
import app.auth.OAuthApi
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.GetUserResponse
import lv.lmt.straume.common.api.model.OAuth2RequestBody
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody
import lv.lmt.straume.common.api.model.Oauth2Response
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Authentication data source repository
 *
 * @param clientId oauth client id
 * @param clientSecret oauth client secret
 * @param scope auth scope
 * @param api OAuth authentication api
 * @param logGuestApi authentication api for getting log access token
 * @param tokenStore AuthSession
 */
class AuthenticationRepository(
    private val clientId: String,
    private val clientSecret: String,
    val scope: String,
    private val api: OAuthApi,
    private val logGuestApi: OAuthApi,
    val tokenStore: AuthSession,
    private val deviceInfo: SerialNumberRepository
) {

    // cached login state
    var loginStateCache: Boolean? = null

    var accessRights: AccessRights? = null

    // cached user response
    var userResponseCache: GetUserResponse? = null
    /**
     * Guards the no-argument authorizeUser() so that concurrent callers do not each clear the
     * saved token and request a new one; the code it calls uses the two-argument overload, which
     * does not take this lock, so there is no re-entrant locking.
     */
    private val mutex = Mutex()

    suspend fun authorize(): Oauth2Response {
        // Only the exact scope "Android-TV" takes the anonymous VTV flow, saved as non-guest;
        // every other scope, "Android" included, takes the guest flow.
        return when (scope) {
            "Android-TV" -> authorizeAnonymousVtvUser()
            else -> authorizeGuestUser()
        }
    }

    /**
     * Authorize Android user, no account required
     */
    suspend fun authorizeAnonymousVtvUser(): Oauth2Response {
        // If the FCM token task fails, await throws here and no request is sent.
        val token = FirebaseMessaging.getInstance().token.await()
        val uid = getDeviceUid()
        // A null device uid is replaced before it reaches the builder, because
        // withAnonymousVtvUser takes a non-null value.
        val body = OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, token)
            .withAnonymousVtvUser(uid ?: "")
            .build()
        return authorizeUser(body, guest = false)
    }

    /**
     * Authorize Android user, no account required
     */
    suspend fun authorizeGuestUser(): Oauth2Response {
        val token = FirebaseMessaging.getInstance().token.await()
        val uid = getDeviceUid()
        val body = OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, token)
            .withAnonymous()
            .withDeviceUid(uid)
            .withDeviceName()
            .build()
        return authorizeUser(body, guest = true)
    }

    /**
     * Authorize log guest user, anonymous
     */
    suspend fun authorizeLogGuestUser(): Oauth2Response {
        val token = FirebaseMessaging.getInstance().token.await()
        val body = OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, token)
            .withAnonymous()
            .build()
        val oauth = logGuestApi.requestUserToken(body)
        // The receipt time is stamped before saving, so later isValid() checks on the stored copy
        // measure from the moment of receipt.
        oauth.read_at_millis = System.currentTimeMillis()
        Timber.d("Got log auth guest auth from api %s", oauth)
        tokenStore.saveLogUserResponse(oauth)
        return oauth
    }

    /**
     * Get log access token from local storage
     * If there is no token issued, request one
     */
    suspend fun authorizeLogUser(): Oauth2Response {
        // Reads the log-user response straight from the underlying store by key, rather than
        // through a tokenStore load helper.
        val savedLogUserAuth = tokenStore.storage.store.get("logUserOauth2Response", Oauth2Response::class.java)
        if (savedLogUserAuth == null) {
            return authorizeLogGuestUser()
        }
        else if (savedLogUserAuth.isValid()) {
            return savedLogUserAuth
        } else {
            // The stale response is removed before the refresh attempt, so a refresh that throws
            // leaves nothing saved; unlike authorizeUser(), exceptions here reach the caller.
            tokenStore.saveLogUserResponse(null)
            if (savedLogUserAuth.refresh_token == null) {
                return authorizeLogGuestUser()
            }
            return renewLogUserOauthWithRefreshToken(savedLogUserAuth.refresh_token) ?: authorizeLogGuestUser()
        }
    }

    /**
     * Requests a token with the given body, persists it with its guest flag and mirrors that flag
     * into loginStateCache, so isLoggedIn() then returns it without reading storage.
     */
    suspend fun authorizeUser(body: OAuth2UserRequestBody, guest: Boolean) : Oauth2Response {
        val oauth = api.requestUserToken(body)
        oauth.read_at_millis = System.currentTimeMillis()
        tokenStore.saveUserOauth2Response(oauth)
        tokenStore.setGuest(guest)
        loginStateCache = guest
        return oauth
    }

    /**
     * Get auth token from local storage
     * If there is no token issued, request one
     */
    suspend fun authorizeUser(): Oauth2Response {
        // The lock is taken before the try, so the finally unlocks only a mutex this call actually
        // holds, on every return path.
        mutex.lock()
        try {
            val saved = tokenStore.loadOauth2Response()
            if (saved == null) {
                return authorize()
            } else if (saved.isValid()) {
                return saved
            } else {
                // The expired response is cleared first, so if authorize() also fails, no stale
                // token stays stored.
                tokenStore.saveUserOauth2Response(null)
                try {
                    if (saved.refresh_token == null) {
                        return authorize()
                    }
                    return renewUserOauthWithRefreshToken(saved.refresh_token) ?: authorize()
                } catch (e: Exception) {
                    // Any exception from the refresh, such as a rejected refresh token, falls back
                    // to a full authorize(); an exception thrown by authorize() itself still
                    // propagates after the unlock.
                    return authorize()
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Returns the cached flag when one is set; otherwise it reads the stored guest flag once and
     * caches it, and no shown code resets the cache to null.
     */
    fun isLoggedIn(): Boolean {
        loginStateCache?.let {
            return it
        }
        val loggedIn = tokenStore.storage.isGuest()
        loginStateCache = loggedIn
        return loggedIn
    }

    fun clearUserResponse() {
        Timber.d("Got HTTP 403/401 (or DRM error). Resetting userResponse auth response and apiClientObservable to restart auth flow")
        Timber.d("Date and time at this event: %s", DateTime())
        val oauth2Response = tokenStore.loadOauth2Response()
        // set expired time
        oauth2Response?.read_at_millis = 0
        tokenStore.saveUserOauth2Response(oauth2Response)
    }

    /**
     * Request and save user oauth2 response
     */
    private suspend fun saveUserToken(body: OAuth2UserRequestBody) {
        val oauth2Response = api.requestUserToken(body)
        oauth2Response.read_at_millis = System.currentTimeMillis()
        // A sign-in with credentials always marks the session as non-guest, in both storage and
        // cache.
        tokenStore.setGuest(false)
        loginStateCache = false
        tokenStore.saveUserOauth2Response(oauth2Response)
    }

    /**
     * Memoizes the stored user; a null result is not cached, so each call reads storage again
     * until a user exists.
     */
    fun getUser(): GetUserResponse? {
        userResponseCache?.let {
            return it
        }

        val userResponse = tokenStore.loadUser()

        return if (userResponse != null) {
            userResponseCache = userResponse
            userResponse
        } else {
            null
        }
    }

    /**
     * The uid depends on scope: with "Android-TV" it is the device id, with "Android" it is the
     * FCM token again, and for any other scope it is null.
     */
    suspend fun getDeviceUid(): String? {
        return when (scope) {
            "Android-TV" -> deviceInfo.getDeviceId()
            "Android" -> FirebaseMessaging.getInstance().token.await()
            else -> null
        }
    }

    private suspend fun renewLogUserOauthWithRefreshToken(refreshToken: String): Oauth2Response? {
        // The device id is fetched for every scope, but it is only sent for "Android-TV".
        val uid = deviceInfo.getDeviceId()

        val builder = OAuth2RequestBody
            .Builder()
            .withClient(clientId, clientSecret)
            .withScope(scope)
            .withRefreshToken(refreshToken, if (scope == "Android-TV") uid else null)

        val body = builder.build()

        // The log-user refresh goes to logGuestApi, not api, so its token never replaces the main
        // user's.
        val oauth = logGuestApi.requestToken(body)

        oauth.read_at_millis = System.currentTimeMillis()
        tokenStore.saveLogUserResponse(oauth)
        return oauth
    }

    private suspend fun renewUserOauthWithRefreshToken(refreshToken: String): Oauth2Response? {
        val uid = deviceInfo.getDeviceId()

        val builder = OAuth2RequestBody
            .Builder()
            .withClient(clientId, clientSecret)
            .withScope(scope)
            .withRefreshToken(refreshToken, if (scope == "Android-TV") uid else null)

        val body = builder.build()

        // A successful refresh overwrites the main user response; the guest flag and
        // loginStateCache are left unchanged.
        val oauth = api.requestToken(body)

        oauth.read_at_millis = System.currentTimeMillis()
        tokenStore.saveUserOauth2Response(oauth)
        return oauth
    }

    /**
     * Request and save user from Facebook auth token
     */
    suspend fun requestAndSaveUserTokenFacebook(token: String) {
        // The FCM token travels alongside the provider's access token, so both identify this
        // device and account in the request.
        val fcmToken = FirebaseMessaging.getInstance().token.await()
        val uid = getDeviceUid()

        val body =
            OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, fcmToken)
                .withFacebook(token)
                .withDeviceUid(uid)
                .withDeviceName()
                .build()
        saveUserToken(body)
    }

    suspend fun requestAndSaveUserTokenGoogle(token: String) {
        val fcmToken = FirebaseMessaging.getInstance().token.await()
        val uid = getDeviceUid()

        val body = OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, fcmToken)
            .withGoogle(token)
            .withDeviceUid(uid)
            .withDeviceName()
            .build()
        saveUserToken(body)
    }

    suspend fun requestAndSaveUserTokenPassword(username: String, password: String) {
        val fcmToken = FirebaseMessaging.getInstance().token.await()
        val uid = getDeviceUid()

        val body = OAuth2UserRequestBody.Builder(clientId, clientSecret, scope, fcmToken)
            .withPassword(username, password)
            .withDeviceUid(uid)
            .withDeviceName()
            .build()
        saveUserToken(body)
    }

}
