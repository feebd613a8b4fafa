package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** The profile information header sends a client without an account to login. */
internal class NavigateToProfileInfoAction(
    private val isFullClient: Boolean,
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        if (!isFullClient) LogInAction(viewModel)()
    }
}
