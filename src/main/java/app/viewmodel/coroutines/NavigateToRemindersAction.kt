package app.viewmodel.coroutines

import androidx.navigation.NavController
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** Opens the reminders list for a full client; a client without an account is sent to login. */
internal class NavigateToRemindersAction(
    private val isFullClient: Boolean,
    private val navController: NavController,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        if (!isFullClient) LogInAction(viewModel)()
        else navController.navigate(R.id.reminderListFragment)
    }
}
