package lv.lmt.straume.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.LoadImagesContinuation
import app.viewmodel.coroutines.LoadProfilesContinuation
import app.viewmodel.coroutines.SwitchProfileContinuation
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.Profile

/**
 * Loads the profile list into profiles; [activeSwitch] keeps each profile's active mark, else no
 * row shows as active.
 */
fun ProfileEditViewModel.fetchProfiles(context: Context, activeSwitch: Boolean) {
    loadingState.value = true
    viewModelScope.launch(defaultContext) {
        LoadProfilesContinuation(this@fetchProfiles, context, activeSwitch)
    }
}

/** Loads the profile images once; a new profile takes a random one of them. */
fun ProfileEditViewModel.loadItemsIfEmpty() {
    if (images.value.isNullOrEmpty()) {
        viewModelScope.launch(defaultContext) {
            LoadImagesContinuation(this@loadItemsIfEmpty)()
        }
    }
}

/** Makes [profile] the active one; result reports when it is done. */
fun ProfileViewModel.switchProfile(profile: Profile) {
    viewModelScope.launch(defaultContext) {
        SwitchProfileContinuation(this@switchProfile, profile)()
    }
}
