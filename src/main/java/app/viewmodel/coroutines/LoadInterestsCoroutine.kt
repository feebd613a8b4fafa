/*
 * Fetches interests from the repository, maps each one to a UI item, and publishes the list with
 * the given notification flag.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.uimodel.InterestUiModel
import lv.lmt.straume.mobile.uimodel.InterestsListUiModel
import lv.lmt.straume.mobile.viewmodel.InterestsViewModel

internal suspend fun loadInterests(viewModel: InterestsViewModel, showNotifications: Boolean) {
    val interestsList = viewModel.interestsDataRepository.getInterests()
    val mobileInterestsList = InterestsListUiModel()
    mobileInterestsList.notificationsEnabled = showNotifications
    mobileInterestsList.interestUiModelList = interestsList.data.map {
        InterestUiModel(it.id, it.title, selected = it.selected, image = it.mobileImage)
    }
    viewModel.mutableState.value = mobileInterestsList
    // Loading ends only after the new list has been published.
    viewModel.loadingState.value = false
}
