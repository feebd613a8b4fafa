package app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.fragment.TvSubscriptionStatusFragment

fun TvSubscriptionStatusFragment.openMansLmt() {
    lifecycleScope.launch {
        // A null intent starts nothing, and the coroutine ends with the fragment's lifecycle.
        promotionReferrer.getMansLmtIntent()?.let {
            startActivity(it)
        }
    }
}

/** The fragment's opening job for its lifecycle scope: starts the self-care page's intent, as [openMansLmt] does. */
class TvSubscriptionOpenLmtCoroutine(private val fragment: TvSubscriptionStatusFragment) : app.viewmodel.coroutines.SuspendingRunnable {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.promotionReferrer.getMansLmtIntent()?.let {
            fragment.startActivity(it)
        }
    }
}
