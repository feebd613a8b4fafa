/*
 * Reads the profile images from settings and posts them into the view model's mImages.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel

class LoadImagesContinuation(
    private val viewModel: ProfileEditViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mImages.postValue(viewModel.settingsRepository.getSettings().profile_images)
    }
}
