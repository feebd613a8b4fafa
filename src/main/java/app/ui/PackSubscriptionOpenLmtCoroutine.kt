package app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.fragment.PackSubscriptionFragment

fun PackSubscriptionFragment.openMansLmt() {
    lifecycleScope.launch {


        // A null intent starts nothing, and the coroutine ends with the fragment's lifecycle.
        promotionReferrer.getMansLmtIntent()?.let {
            startActivity(it)
        }
    }
}
