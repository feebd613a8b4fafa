package app.viewmodel.coroutines

import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** Opens the interests screen; a client without an account is sent to login instead. */
internal class NavigateToInterestsAction(
    private val isFullClient: Boolean,
    private val navController: NavController,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        if (isFullClient) navController.navigate(R.id.interestsFragment) else LogInAction(viewModel)()
    }
}
