package app.viewmodel.coroutines

import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** Opens the recordings list for a subscribed full client; a client without an account is sent to login. */
internal class NavigateToRecordsAction(
    private val isFullClient: Boolean,
    private val isSubscribedTv: Boolean,
    private val navController: NavController,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        if (!isFullClient) LogInAction(viewModel)()
        else if (isSubscribedTv) navController.navigate(R.id.recodingListFragment)
    }
}
