/*
 * Saves a new user built from email and password, with the email as name and password grant type,
 * then posts a one-shot success event.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.common.api.model.User
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel
import event.Event

suspend fun RegistrationViewModel.emailRegistrationCoroutine(email: String, password: String) {
    sessionRepository.saveUser(User("", email, password).apply {
        grantType = "password"
        name = email
    })
    mutableRegistrationResult.postValue(Event(true))
    loadingState.postValue(false)
}
