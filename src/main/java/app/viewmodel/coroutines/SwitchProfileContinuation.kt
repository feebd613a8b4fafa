/*
 * Switches profile by recording in settings that a profile was chosen, handing the profile to
 * profileRepository, resetting the selection to -1, then posting Event(true).
 */
package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.common.api.model.Profile
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel

internal class SwitchProfileContinuation(
    private val viewModel: ProfileViewModel,
    private val profile: Profile
) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.setHasChosen(true)
        viewModel.profileRepository(profile)
        viewModel.changeSelection(-1)
        viewModel.mutableResult.postValue(Event(true))
    }
}
