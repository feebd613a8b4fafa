/*
 * Asks the session repository to email a password for the given address, then posts a success
 * Event and clears the loading flag.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel

suspend fun emailPasswordCoroutine(
    forgotPasswordViewModel: ForgotPasswordViewModel,
    email: String,
) {
    val sessionRepository = forgotPasswordViewModel.sessionRepository
    sessionRepository.emailPassword(email)
    forgotPasswordViewModel.mutableResetResult.setValue(Event(true))
    forgotPasswordViewModel.loadingState.setValue(false)
}
