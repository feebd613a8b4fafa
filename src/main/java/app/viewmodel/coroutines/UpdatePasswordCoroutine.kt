/*
 * Sends a password change through the profile repository and posts the outcome on the view model,
 * each wrapped in Event: per-field validation errors for an API failure, or the success data as a
 * string. The loading flag is cleared only after the when block, so an exception thrown in the
 * failure branch leaves it set.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.PasswordValidationError
import lv.lmt.straume.common.api.model.StraumeApiError
import lv.lmt.straume.mobile.viewmodel.PasswordUpdateViewModel
import app.call.CallResult

class UpdatePasswordCoroutine(
    private val viewModel: PasswordUpdateViewModel,
    private val currentPassword: String,
    private val newPassword: String,
    private val newPasswordConfirmation: String
) {
    suspend operator fun invoke() {
        // The argument order differs from the constructor's: the new password comes first, then
        // the current password, then the confirmation.
        when (val updatePasswordResult =
            viewModel.profileRepository.updatePassword(newPassword, currentPassword, newPasswordConfirmation)) {
            is CallResult.Failure<*> -> {
                val error = updatePasswordResult.error
                val straumeApiError = error as? StraumeApiError
                // Only API errors become field errors; any other failure is rethrown
                val passwordValidationErrors = straumeApiError?.let {
                    val messages = mutableListOf<PasswordValidationError>()
                    // An entry is added for every field, even when the API sent no message for it,
                    // in which case that entry carries null.
                    messages += PasswordValidationError.CurrentPassword(straumeApiError.messages?.get("current_password"))
                    messages += PasswordValidationError.NewPassword(straumeApiError.messages?.get("new_password"))
                    messages += PasswordValidationError.NewPasswordConfirmation(straumeApiError.messages?.get("new_password_confirmation"))
                    messages.takeIf { it.isNotEmpty() }
                } ?: throw error
                viewModel.mutablePasswordErrors.setValue(Event(passwordValidationErrors))
            }
            is CallResult.Success -> {
                viewModel.mutablePasswordResult.setValue(Event(updatePasswordResult.data.toString()))
            }
        }
        viewModel.loadingState.setValue(false)
    }
}
