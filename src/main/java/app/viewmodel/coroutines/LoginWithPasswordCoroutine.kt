/*
 * Signs in with email and password, lets the view model resolve the login, then clears the loading
 * flag; login is the public entry.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.LoginViewModel

private suspend fun LoginViewModel.loginPasswordCoroutine(email: String, password: String) {
    sessionRepository.loginWithEmailAndPassword(email, password)
    resolveLogin()
    loadingState.postValue(false)
}

suspend fun LoginViewModel.login(email: String, password: String) = loginPasswordCoroutine(email, password)
