/*
 * Navigates to the social profile status screen with profileTypeId set to EMAIL; unlike the other
 * settings actions, it does no account check first.
 */
package app.viewmodel.coroutines

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** Opens the status screen of the email sign-in. */
internal class NavigateToEmailAction(
    private val viewModel: SettingsViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.socialProfileStatusFragment, bundleOf("profileTypeId" to "EMAIL"))
    }
}
