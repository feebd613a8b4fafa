/*
 * Holds TV subscription list rows in a mutable LiveData exposed read-only as items, and fills it
 * by setting the inherited loading flag before launching LoadTvSubscriptionsCoroutine in
 * viewModelScope; getVtvUrl separately reads a URL from settings.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.viewmodel.coroutines.LoadTvSubscriptionsCoroutine
import kotlinx.coroutines.launch
import viewmodel.ReferrerScreen
import app.data.ProfileRepository
import app.data.SettingsRepository
import lv.lmt.straume.mobile.uimodel.ListItemUiModel

class TvSubscriptionsViewModel(
    var profileRepository: ProfileRepository,
    private var settingsRepository: SettingsRepository
) : ReferrerScreen() {
    val listItems = MutableLiveData<List<ListItemUiModel>>()

    val items: LiveData<List<ListItemUiModel>> = listItems

    /**
     * Suspends until settings are fetched; each call asks the repository again.
     */
    suspend fun getVtvUrl(): String {
        return settingsRepository.getSettings().smartTvSubscriptionAdditionalInfoUrl
    }

    /**
     * Loads the user's TV subscriptions into items; a row opens its subscription's status screen.
     */
    fun loadSubscriptions(context: Context, navController: NavController) {
        loadingState.value = true
        // No dispatcher is given, so the work starts on viewModelScope's main dispatcher; errors
        // go to the inherited exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            LoadTvSubscriptionsCoroutine(this@TvSubscriptionsViewModel, context, navController)()
        }
    }
}
