package lv.lmt.straume.mobile.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * The dialogs open over the player screen (error dialogs): leaving picture-in-picture dismisses
 * them.
 */
object PlayerDialogs {

    /** The player screen the dialogs are shown on. */
    var host: WeakReference<FragmentActivity>? = null

    fun dismiss() {
        host?.get()?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()
            ?.forEach { it.dismissAllowingStateLoss() }
    }
}
