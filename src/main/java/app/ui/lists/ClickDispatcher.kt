/*
 * Turns a view click into a login start: it marks the login view model as logging in, then
 * programmatically clicks the binding's fbLoginButton.
 */
package app.ui.lists

import android.view.View
import app.databinding.LoginBindingBase
import lv.lmt.straume.mobile.fragment.login.LoginMenuFragment

/**
 * Shared click listener; [kind] selects which owner/payload pair the click is handled for.
 */
class ClickDispatcher private constructor(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {
    /**
     * Fixes kind to 23, the only branch onClick handles.
     */
    constructor(owner: LoginMenuFragment, payload: LoginBindingBase) : this(23, owner, payload)

    override fun onClick(v: View) {
        when (kind) {
            23 -> {
                val owner = owner as LoginMenuFragment
                val payload = payload as LoginBindingBase
                // Set first, so logging-in state is already true when performClick synchronously
                // runs the button's listener.
                owner.loginViewModel.setLoggingIn(true)
                payload.fbLoginButton.performClick()
            }
        }
    }
}
