package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

private class DeleteUserJob(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        // Assigning value directly requires the main thread.
        viewModel.isLoading.value = true
            viewModel.settingsProvider()
                viewModel.loadError.postValue(Event(false))
        }
    }
