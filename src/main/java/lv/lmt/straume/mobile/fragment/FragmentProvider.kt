/*
 * Returns the wrapped fragment, so it can serve as the view model store owner.
 */
package lv.lmt.straume.mobile.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
