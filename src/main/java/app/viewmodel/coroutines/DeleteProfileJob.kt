package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel

private class DeleteProfileJob(private val viewModel: ProfileEditViewModel, private val profileId: Int) {
    suspend fun run() {
        viewModel.profileRepository.profileApi.deleteProfile(profileId)
        // Runs only after deleteProfile returns; if it throws, nothing below runs.
        viewModel.navigator.back()
        viewModel.mutableDeviceResult.postValue(false)
        viewModel.saveResult.postValue(Event(true))
    }
}
