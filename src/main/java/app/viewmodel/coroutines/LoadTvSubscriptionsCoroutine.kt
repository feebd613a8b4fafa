/*
 * Turns the user's subscribed TV packs into list rows and publishes them. Each subscription is
 * mapped to a titled ListItemUiModel, then loadingState is set false and the rows are set on
 * listItems. Each row's OpenSubscriptionStatusAction holds the NavController, subscription and
 * title, so a later click can navigate with the subscription id and an uppercased title.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import java.util.Locale
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.KtnSubscription
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel

/**
 * Coroutine called to load TV subscription options.
 */
class LoadTvSubscriptionsCoroutine(
    val viewModel: TvSubscriptionsViewModel,
    val context: Context,
    val navController: NavController
) {
    suspend operator fun invoke() {
        val subscriptions = viewModel.profileRepository.getUserTvPacksSubscribed()
              .map { sub ->
                  val subCode = sub.tvNumber?.toString() ?: ""
                  // A null tvNumber gives an empty code. So tvNumber 42 yields the string resource
                  // plus " (42)", and null yields the resource plus " ()".
                  val subTitle = context.resources.getString(R.string.tv_subscription) + " ($subCode)"
                  ListItemUiModel(
                      title = subTitle,
                      iconResource = R.drawable.short_arrow_right,
                      onClickListener = OpenSubscriptionStatusAction(navController, sub, subTitle)
                  )
              }

        viewModel.loadingState.setValue(false)
        (viewModel.listItems as androidx.lifecycle.MutableLiveData<List<ListItemUiModel>>).setValue(subscriptions)
    }

    /**
     * Action called to navigate to subscription details.
     */
    class OpenSubscriptionStatusAction(
        val navController: NavController,
        val subscription: KtnSubscription,
        val title: String
    ): () -> Unit {
        override operator fun invoke() {
            val finalId = subscription.id
            // Uppercasing uses the device's default locale, so the passed title can differ between
            // locale settings.
            val finalTitle = title.uppercase(Locale.getDefault())

            val destination = R.id.toTvSubscriptionStatusFragment
            val bundle = Bundle().apply {
                putInt("id", finalId)
                putString("title", finalTitle)
            }

            navController.navigate(destination, bundle, null)
        }
    }
}
