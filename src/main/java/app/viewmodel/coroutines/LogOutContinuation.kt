package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel
import usecase.profile.LogoutUserUseCase

class LogOutContinuation(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        // Assigning value directly must happen on the main thread, unlike postValue.
        viewModel.loading.value = true

        (viewModel.statusProvider as LogoutUserUseCase).execute()

        viewModel.errorData.postValue(Event(false))
    }
}
