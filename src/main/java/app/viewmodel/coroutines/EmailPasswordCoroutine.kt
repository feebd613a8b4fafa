package app.viewmodel.coroutines

import app.event.Event
import lv.lmt.straume.mobile.viewmodel.ForgotPasswordViewModel

suspend fun emailPasswordCoroutine(
    forgotPasswordViewModel: ForgotPasswordViewModel,
    email: String,
) {
    val sessionRepository = forgotPasswordViewModel.sessionRepository
    sessionRepository.emailPassword(email)
    // These are posted only after emailPassword returns. If it throws, neither is set here.
    forgotPasswordViewModel.mutableResetResult.j(Event(true))
    forgotPasswordViewModel.mutableLoading.j(false)
}
