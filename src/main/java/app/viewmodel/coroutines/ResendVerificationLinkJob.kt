/*
 * Asks the session repository to resend the verification email, then signals this with an
 * email-sent event and clears loading.
 */
package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

class ResendVerificationLinkJob(private val viewModel: LoginViewModel, private val email: String) :
    SuspendingRunnable {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sessionRepository.resendEmailVerification(email)
        // This line is reached only if the resend call returns without throwing.
        viewModel.mutableEmailSentEvent.value = Event(true)
        viewModel.loadingState.value = false
    }
}
