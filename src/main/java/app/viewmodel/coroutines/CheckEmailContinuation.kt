/*
 * Checks an email through the session repository, then publishes the result as a one-shot Event
 * and clears the loading flag.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

suspend fun CheckEmailContinuation(viewModel: LoginViewModel, email: String) {
    return viewModel.sessionRepository.checkEmail(
        email
    ).let {
        viewModel.mutableCheckEmailResult.value = Event(it.value)
        viewModel.loadingState.value = false
    }
}
