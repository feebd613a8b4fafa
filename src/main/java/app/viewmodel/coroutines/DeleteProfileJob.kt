/*
 * Deletes the given profile through the view model, then posts loading false and a saveResult
 * event holding true.
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel

class DeleteProfileJob(private val viewModel: ProfileEditViewModel, private val profileId: Int) {
    suspend fun run() {
        viewModel.deleteProfile(profileId)
        viewModel.loading.postValue(false)
        viewModel.saveResult.postValue(Event(true))
    }
}
