/*
 * Handles a click by navigating the given fragment's NavController to the merge accounts
 * destination; the clicked view is not used.
 */
package lv.lmt.straume.mobile.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import lv.lmt.lmtapplication.R

class MergeAccountsClickListener(private val fragment: TvSubscriptionsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.mergeAccountsFragment)
    }

}
