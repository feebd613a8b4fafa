/*
 * Builds a browser intent for buying a TV pack. It uses the purchase URL from settings and adds
 * the msisdn of the first subscribed pack when one exists. It yields an intent only after a tvPack
 * value has been set, and it exposes the inherited loading state as isLoading.
 */
package lv.lmt.straume.mobile.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ProfileRepository
import app.data.SettingsRepository
import app.data.TvSubscriptionRepository
import lv.lmt.straume.mobile.uimodel.TvPackUiModel
import viewmodel.ReferrerScreen
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class PackSubscriptionViewModel(
    val tvSubscriptionRepository: TvSubscriptionRepository,
    val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository
) : ReferrerScreen() {

    private val mutableTvPack = MutableLiveData<TvPackUiModel>()

    val tvPack: LiveData<TvPackUiModel>
        get() = mutableTvPack

    private val errorMessage = MutableLiveData<String>()

    /** The pack lookup sets LiveData values, so it runs on the main thread. */
    @JvmField
    val dispatcher: CoroutineContext = Dispatchers.Main

    @JvmField
    val isLoading: LiveData<Boolean> = loadingLiveData

    /**
     * Settings and subscriptions are fetched even when the result is null. For example, a URL u
     * with msisdn 123 gives u?msisdn=123, and without a subscription or msisdn the bare URL is
     * used.
     */
    suspend fun getMansLmtIntent(): Intent? {
        val mansLmtUrl = settingsRepository.getSettings().manslmt_buy_pack_url
        val subscription = profileRepository.getUserTvPacksSubscribed().firstOrNull()
        var intent: Intent? = null

        // Returns null while tvPack holds no value.
        mutableTvPack.value?.let {
            val msisdnParam = subscription?.msisdn?.let { msisdn -> "?msisdn=$msisdn" } ?: ""
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(mansLmtUrl + msisdnParam))
        }

        return intent
    }
}
