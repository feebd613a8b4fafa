/*
 * Checks an email through the session repository, posts the result's value wrapped in an Event,
 * then clears the loading flag.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.RegistrationViewModel

internal class CheckEmailContinuation2(
    private val viewModel: RegistrationViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        val result = viewModel.sessionRepository.checkEmail(email)
        viewModel.mutableEmailResult.postValue(Event(result.value))
        // Loading is cleared only after the result is posted; if checkEmail throws, neither value
        // is posted.
        viewModel.loadingState.postValue(false)
    }
}
