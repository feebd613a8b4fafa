/*
 * Sets the settings view model's loading flag, runs the logout use case, then posts a false
 * load-error event.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel
import usecase.profile.LogoutUserUseCase

internal class LogOutContinuation(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true

        (viewModel.statusProvider as LogoutUserUseCase).invoke()

        viewModel.loadError.postValue(Event(false))
    }
}
