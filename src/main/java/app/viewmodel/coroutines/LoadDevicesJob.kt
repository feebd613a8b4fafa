/*
 * Fetches the user's devices from the profile repository, turns each one into a clickable list row
 * and posts the rows to the view model; tapping a row navigates to the device info screen with
 * that device's details in a Bundle.
 */
package app.viewmodel.coroutines

import android.os.Bundle
import event.Event
import androidx.navigation.NavController
import app.format.DateFormatter
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel
import lv.lmt.lmtapplication.R

class LoadDevicesJob(private val viewModel: DevicesViewModel, private val navController: NavController, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Each click lambda captures its own device, so the last login date is formatted only when
        // the row is tapped, and a null lastLogin becomes an empty string.
        val devices: List<ListItemUiModel> = viewModel.profileRepository.getUserDevices().map { device ->
            val clickAction = {
                val deviceUid = device.deviceUid
                val lastLoginDate = device.lastLogin?.let(DateFormatter::formatDateTime) ?: ""
                val arguments = Bundle().apply {
                    putInt("id", device.id)
                    putString("name", device.deviceName)
                    putString("device_uid", deviceUid)
                    putString("last_login", lastLoginDate)
                }
                navController.navigate(R.id.toDeviceInfoFragment, arguments)
            }
            // The row id reuses device.id, the same value that is put under "id" in the navigation
            // arguments.
            ListItemUiModel(
                id = device.id,
                text = device.deviceName,
                onClickListener = clickAction,
                iconResource = R.drawable.short_arrow_right
            )
        }
        viewModel.mutableDeviceResult.postValue(Event(false))
        viewModel.mutableDevices.postValue(devices)
    }
}
