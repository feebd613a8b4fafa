/*
 * Opens the subscription URL when a view is clicked, in a coroutine tied to the fragment's
 * lifecycle, because fetching the URL is a suspend call.
 */
package lv.lmt.straume.mobile.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.launch

class OpenVtvClickListener internal constructor(private val fragment: TvSubscriptionsFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // Exceptions from fetching the URL or starting the activity go to this handler with the
        // given message instead of reaching the click caller.
        fragment.lifecycleScope.launch(LoggingExceptionHandler("Error opening browser for VTV subscription!", null)) {
            OpenSubscriptionUrlAction(fragment).run()
        }
    }

}
