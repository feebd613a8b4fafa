/*
 * Starts the activity for the intent from promotionReferrer.getMansLmtIntent on a
 * PackSubscriptionFragment, and skips it when the intent is null. The class does this as a suspend
 * function body, while openMansLmt launches the same steps in the fragment's lifecycleScope.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.fragment.PackSubscriptionFragment

/** The pack purchase page opened from the pack screen's content frame. */
class PackSubscriptionOpenAppCoroutine(
    private val fragment: PackSubscriptionFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.promotionReferrer.getMansLmtIntent()?.let { fragment.startActivity(it) }
    }
}

fun PackSubscriptionFragment.openMansLmt() {
    // Because the coroutine runs in lifecycleScope, it is cancelled if the fragment's lifecycle is
    // destroyed before it finishes.
    lifecycleScope.launch {


        promotionReferrer.getMansLmtIntent()?.let {
            startActivity(it)
        }
    }
}
