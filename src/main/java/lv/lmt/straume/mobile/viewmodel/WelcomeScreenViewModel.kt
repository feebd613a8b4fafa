package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import lv.lmt.straume.common.api.model.StartupSlider
import viewmodel.ReferrerScreen

/**
 * Holds the welcome screen's slides, which loadSliderList reads from the settings on dispatcher.
 */
class WelcomeScreenViewModel(@JvmField val settingsRepository: SettingsRepository) : ReferrerScreen() {

    @JvmField
    val sliderListLiveData = MutableLiveData<List<StartupSlider>>()

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
