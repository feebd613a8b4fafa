/*
 * Looks up the cheapest TV pack for one code and publishes it as a TvPackUiModel, with
 * loadingState true while this runs. Settings are fetched concurrently and awaited only while
 * building the model. PostPackCodeContinuation runs this in the scope it is invoked with.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.mobile.uimodel.TvPackUiModel
import lv.lmt.straume.mobile.viewmodel.PackSubscriptionViewModel

/** postPackCode as the pack screen launches it. */
class PostPackCodeContinuation(
    private val viewModel: PackSubscriptionViewModel,
    private val packCode: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.postPackCode(viewModel, packCode)
}

internal suspend fun CoroutineScope.postPackCode(
    viewModel: PackSubscriptionViewModel,
    packCode: String
) {
    viewModel.loadingState.value = true

    // Started before the pack lookup so both requests overlap; when no pack is found its result
    // goes unused.
    val settingsDeferred = async { viewModel.settingsRepository.getSettings() }
    val pack = viewModel.tvSubscriptionRepository
        .getCheapestPackByCode(listOf(packCode))
        ?.let { tvPack ->
            TvPackUiModel(
                id = tvPack.id,
                code = tvPack.code,
                name = tvPack.name,
                description = tvPack.description,
                price = "%.2f".format(tvPack.price),
                imageUrl = tvPack.logo?.fullPath,
                clientCenterNumber = settingsDeferred.await().technical_support_phone_number
            )
        } ?: run {
        // No pack for this code: stop loading and leave tvPack unchanged.
        viewModel.loadingState.value = false
        return
    }
    (viewModel.tvPack as MutableLiveData<TvPackUiModel>).value = pack
    viewModel.loadingState.value = false
}
