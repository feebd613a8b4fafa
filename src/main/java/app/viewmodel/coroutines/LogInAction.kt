package app.viewmodel.coroutines

import event.Event
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

/** Asks the settings screen to open the login screen. */
internal class LogInAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadError.value = Event(true)
    }
}
