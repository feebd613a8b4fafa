/*
 * Reads the settings and posts their startup slider list to the slider LiveData.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.WelcomeScreenViewModel

internal suspend fun loadSliderList(welcomeScreenViewModel: WelcomeScreenViewModel) {
    welcomeScreenViewModel.sliderListLiveData.postValue(welcomeScreenViewModel.settingsRepository.getSettings().startupSliderList)
}
