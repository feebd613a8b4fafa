/*
 * Loads one TV subscription and builds the screen's subscription data. Every known TV pack is
 * matched by code against the subscribed packs and becomes a UI row, with subscribed rows first.
 * The result is set on the main thread, and the loading flag is turned off at the same time.
 */
package app.viewmodel.coroutines

import app.format.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.mobile.uimodel.SubscriptionsDataUiModel
import lv.lmt.straume.mobile.uimodel.TvSubscriptionUiModel
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel

suspend fun TvSubscriptionStatusViewModel.tvSubscriptionLoadCoroutine(scope: CoroutineScope, subscriptionId: Int) {
    val tvSubscription = withContext(dispatcher) {
        profileRepository.getUserTvPack(subscriptionId)
    }

    val currentUser = sessionRepository.getUser()
    val tvPacks = sessionRepository.getAllTvPacks()
    val subscriptionPacks = tvPacks.map {
        // Packs missing from the subscription, or all packs when it is null, get empty dates and
        // subscribed false.
        val subscription = tvSubscription?.packsSubscribed?.find { packSubscribed ->
            packSubscribed.packCode == it.code
        }

        TvSubscriptionUiModel(
            code = it.code,
            name = it.name ?: "",
            dateSubscribed = subscription?.createdAt?.let { createdAt -> DateFormatter.formatDate(createdAt) } ?: "",
            dateUntil = subscription?.dateTo?.let { dateTo -> DateFormatter.formatDate(dateTo) } ?: "",
            subscribed = subscription != null,
            image = it.logo
        )
    }.sortedByDescending { it.subscribed } // subscribed packs first

    // setValue needs the main thread, so this launches on it in the caller's scope; the function
    // returns without waiting.
    scope.launch(Dispatchers.Main) {
        subscriptionsData.setValue(
            SubscriptionsDataUiModel(
                msisdn = tvSubscription?.msisdn?.toIntOrNull(),
                userEmail = currentUser?.obfuscatedEmail ?: "",
                tvNumber = tvSubscription?.tvNumber,
                contractDate = tvSubscription?.createdAt?.let { DateFormatter.formatDate(it) } ?: "",
                tvPackList = subscriptionPacks,
            )
        )
        loading.setValue(false)
    }
}
