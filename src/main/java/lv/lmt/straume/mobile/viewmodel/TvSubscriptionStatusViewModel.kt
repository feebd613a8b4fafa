package lv.lmt.straume.mobile.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.ReferrerScreen
import app.data.ProfileRepository
import app.data.SessionRepository
import app.data.SettingsRepository
import event.Event
import intent.PromotionIntentFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel
import app.tve.ComponentHolder
import usecase.profile.LogoutUserUseCase

class TvSubscriptionStatusViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository,
    private val settingsRepository: SettingsRepository,
    private val tvRepository: LogoutUserUseCase,
    private val statusMapper: ComponentHolder
) : ReferrerScreen() {
    /**
     * Kept private and exposed through subscriptions, so only this view model can post
     * subscription data.
     */
    private val subscriptionsData = MutableLiveData<SubscriptionsDataUiModel>()
    val subscriptions: LiveData<SubscriptionsDataUiModel> = subscriptionsData
    val loadingEvents = MutableLiveData<Event<Boolean>?>()

    init {
        viewModelScope.launch(dispatcher + exceptionHandler) {
            // Loads the settings; the buy-pack URL must be present.
            val buyPackUrl: String = settingsRepository.getSettings().manslmt_buy_pack_url
        }
    }

    /**
     * Suspends because the settings are read again on every call rather than kept in this class.
     */
    suspend fun getMansLmtIntent(): Intent {
        val url = settingsRepository.getSettings().manslmt_buy_pack_url + "/tv"
        // If no subscription data has been posted yet, Kotlin's nullable string concatenation
        // turns the second argument into "nullTV".
        return PromotionIntentFactory.buildIntent(
            url,
            "${subscriptionsData.value?.tvNumber}TV"
        )
    }
}
