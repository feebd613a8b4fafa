/*
 * Logs in with a Facebook token: fetches the matching user, signs in with it, resolves the login,
 * then clears the loading flag.
 */
package app.viewmodel.coroutines

import com.facebook.AccessToken
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

private suspend fun LoginViewModel.facebookLoginCoroutine(facebookCredentials: AccessToken) {
    val regUser = sessionRepository.fetchFacebookUser(facebookCredentials)
    sessionRepository.loginWithFacebook(regUser)
    resolveLogin()
    loadingState.postValue(false)
}
