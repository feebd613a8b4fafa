package app.viewmodel.coroutines

import auth.FacebookCredentials
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

private suspend fun LoginViewModel.facebookLoginCoroutine(facebookCredentials: FacebookCredentials) {
    val regUser = sessionRepository.fetchFacebookUser(facebookCredentials)
    // Needs the user fetched from the Facebook credentials above, so order matters.
    sessionRepository.loginWithFacebook(regUser)
    onSuccessfulLogin()
    loading.postValue(false)
}
