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
import kotlinx.coroutines.coroutineScope
import app.viewmodel.coroutines.UnlinkTvCoroutine
import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel
import app.tve.ComponentHolder
import usecase.profile.LogoutUserUseCase

class TvSubscriptionStatusViewModel(
    val dispatcher: CoroutineDispatcher,
    val profileRepository: ProfileRepository,
    val sessionRepository: SessionRepository,
    private val settingsRepository: SettingsRepository,
    private val tvRepository: LogoutUserUseCase,
    val statusMapper: ComponentHolder
) : ReferrerScreen() {
    /**
     * Exposed read-only through subscriptions; the view model's load coroutine posts to it.
     */
    @JvmField
    val subscriptionsData = MutableLiveData<SubscriptionsDataUiModel>()
    @JvmField
    val subscriptions: LiveData<SubscriptionsDataUiModel> = subscriptionsData
    @JvmField
    val loadingEvents = MutableLiveData<Event<Boolean>?>()

    /** The screen's loading flag, raised before a load and cleared when the subscription is shown. */
    @JvmField val loading = loadingState

    /** Unlinks the user's TV (UnlinkTvCoroutine): loadingEvents then tells whether it was unlinked. */
    suspend fun unlinkTv(externalAuthId: String) = coroutineScope { UnlinkTvCoroutine(this@TvSubscriptionStatusViewModel, externalAuthId)(this) }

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
