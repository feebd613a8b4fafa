package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

private class DeleteUserJob(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        // Assigning value directly requires the main thread.
        viewModel.loading.value = true
            viewModel.deleteUserUseCase()
                viewModel.errorData.postValue(Event(false))
        }
    }
