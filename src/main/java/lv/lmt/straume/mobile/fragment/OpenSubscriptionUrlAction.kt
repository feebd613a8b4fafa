/*
 * Fetches the subscription URL from the fragment's view model, then starts an ACTION_VIEW intent
 * so another app can open it.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Intent
import android.net.Uri

internal class OpenSubscriptionUrlAction(private val fragment: TvSubscriptionsFragment) {

    suspend fun run() {
        val vtvUrl = fragment.viewModel.getVtvUrl()
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vtvUrl)))
    }

}
