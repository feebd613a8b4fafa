/*
 * A no-argument callable that opens the TV subscription status screen for the first subscription
 * in the list. It passes that subscription's id and a title built from a string resource and the
 * TV number.
 */
package app.viewmodel.coroutines

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.KtnSubscription
import java.util.Locale

class TvSubscriptionNavAction(
    private val subscriptions: List<KtnSubscription>,
    private val controller: NavController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Reads only index 0, so the list must not be empty when the action is invoked.
        val tvNumber = subscriptions[0].tvNumber.toString()
        // For TV number 2, the title is the tv_subscription text followed by " (2)", upper-cased
        // with the default locale.
        controller.navigate(
            R.id.toTvSubscriptionStatusFragment, bundleOf(
                "id" to subscriptions[0].id,
                "title" to (context.resources.getString(R.string.tv_subscription) + " ($tvNumber)").uppercase(
                    Locale.getDefault()
                )
            )
        )

    }

}
