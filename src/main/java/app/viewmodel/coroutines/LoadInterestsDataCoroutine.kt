/*
 * Decides whether interest notifications are shown, then launches interest loading on the view
 * model's dispatcher.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel

internal suspend fun loadInterestsData(viewModel: InterestsViewModel, areNotificationsEnabled: Boolean) {
    // Notifications are shown only when both the profile preference and the caller's flag are
    // true.
    val showNotifications = viewModel.profileRepository.getProfilePreferences().interestsNotifications && areNotificationsEnabled
    viewModel.loading.value = true
    viewModel.viewModelScope.launch(viewModel.dispatcher) {
        loadInterests(viewModel, showNotifications)
    }
}
