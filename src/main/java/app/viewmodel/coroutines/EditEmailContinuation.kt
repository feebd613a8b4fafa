/*
 * Sends an email change with the password through the profile repository, then publishes the
 * outcome and clears the loading flag.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.EmailUpdateViewModel

suspend fun EditEmailContinuation(
    viewModel: EmailUpdateViewModel,
    oldEmail: String,
    newEmail: String,
    password: String
) {
    // The emitted Pair always has true as its first element, and the response value as its second.
    return viewModel.profileRepository.updateEmail(
        oldEmail,
        newEmail,
        password
    ).let { response ->
        viewModel.mutableEmailResult.value = Event(
            Pair(
                true,
                response.value
            )
        )
        viewModel.loadingState.value = false
    }
}
