package app.viewmodel.coroutines

import event.Event
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.mobile.viewmodel.LoginViewModel

class ResendVerificationLinkJob(private val viewModel: LoginViewModel, private val email: String) :
    SuspendingRunnable {

    /**
     * The event and the loading reset run only if the resend returns without throwing.
     */
    override suspend fun CoroutineScope.invoke() {
        viewModel.sessionRepository.resendEmailVerification(email)
        viewModel.mutableResent.value = Event(true)
        viewModel.loading.value = false
    }
}
