/*
 * Posts the first active profile, or null when none is active, to mutableProfile, then posts false
 * to loadingState.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.AuthorizedProfileViewModel

class LoadProfilesCoroutine(
        val viewModel: AuthorizedProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableProfile.postValue(viewModel.profileRepository.getProfiles().find { it.isActive })
        viewModel.loadingState.postValue(false)
    }
}
