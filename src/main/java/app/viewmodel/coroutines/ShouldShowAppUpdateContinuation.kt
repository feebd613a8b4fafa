package app.viewmodel.coroutines

import android.view.View
import event.Event
import lv.lmt.straume.common.api.model.ApplicationVersionStatus
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel

internal suspend fun SettingsViewModel.shouldShowAppUpdateButton() {
    val status = applicationStatusRepository.getAppUpdateStatus(99)

    messageData.value = Event(
        when (status?.currentApplicationUpdateStatus) {
            // Every other status, including any added later or none, makes the button visible.
            ApplicationVersionStatus.Status.MOST_RECENT -> View.GONE
            else -> View.VISIBLE
        }
    )
}
