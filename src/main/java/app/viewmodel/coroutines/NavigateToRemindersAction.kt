package app.viewmodel.coroutines

import androidx.navigation.NavController
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/**
 * A client without an account is sent to login. The navigation graphs hold no reminder list
 * destination, so for a full client the tap does nothing.
 */
internal class NavigateToRemindersAction(
    private val isFullClient: Boolean,
    private val navController: NavController,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        if (!isFullClient) LogInAction(viewModel)()
    }
}
