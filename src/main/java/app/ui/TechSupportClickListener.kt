/*
 * Handles tech support button clicks in one of two modes. Mode 0 gathers device and app
 * diagnostics into a JSON object, sends it as a log entry through LogSender and shows a success
 * toast. Any other mode opens a confirmation dialog for clearing data, whose callback is the
 * fragment's refreshState. The public constructor only puts the fragment argument first.
 */
package app.ui

import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import android.text.TextUtils
import androidx.core.os.bundleOf
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage
import lv.lmt.straume.mobile.fragment.TechSupportFragment
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel
import log.queue.LogSender
import org.json.JSONObject
import ui.DeviceInfo
import timber.log.Timber

class TechSupportClickListener private constructor(
    private val mode: Int,
    private val fragment: TechSupportFragment,
) : View.OnClickListener {

    constructor(fragment: TechSupportFragment, mode: Int) : this(mode, fragment)

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                val viewModel = fragment.getPromotionReferrer()
                val context = fragment.requireContext()
                val successText = context.getString(R.string.send_to_lmt_successful_message)

                val serialNumber = viewModel.serialNumberRepository.getDeviceId()

                val obj = JSONObject()

                // Keys are added only when a value exists, so whatever reads the report must treat
                // the network entry and both MAC entries as optional.
                val networkDescription = DeviceInfo.networkType(context)
                if (networkDescription != null) {
                    obj.put("network", networkDescription)
                }

                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)

                // Produces a string such as 1080x1920 from the size the default display reports,
                // in pixels.
                val displaySize = String.format("%sx%s", size.x, size.y)
                obj.put("resolution", displaySize)

                val mac1 = DeviceInfo.macAddress("wlan0")
                if (!TextUtils.isEmpty(mac1)) {
                    obj.put("mac_wlan0", mac1)
                }

                val mac2 = DeviceInfo.macAddress("eth0")
                if (!TextUtils.isEmpty(mac2)) {
                    obj.put("mac_eth0", mac2)
                }

                // app_used is the total heap of this runtime minus its free heap, and app_max is
                // the total heap, both in bytes. For a total of 64 MB with 16 MB free, app_used is
                // 48 MB. Any exception drops the ram key instead of failing the whole report.
                val memoryMax = try {
                    val runtime = Runtime.getRuntime()
                    val max = runtime.freeMemory()
                    val totalMemory = runtime.totalMemory()
                    DeviceInfo.MemoryInfo(totalMemory - max, totalMemory)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (memoryMax != null) {
                    val ramInfo = JSONObject()
                    ramInfo.put("app_max", memoryMax.max)
                    ramInfo.put("app_used", memoryMax.used)
                    obj.put("ram", ramInfo)
                }

                var rom = ""
                var process: Process? = null
                var br: BufferedReader? = null
                try {
                    // Takes the first line of the getprop output as the ROM value. An empty line
                    // or an IOException falls back to the Android release string.
                    process = Runtime.getRuntime().exec("getprop ro.dwt765lmt.version")
                    br = BufferedReader(InputStreamReader(process.inputStream))
                    rom = br.readLine()
                    if (rom == "") {
                        rom = Build.VERSION.RELEASE
                    }
                } catch (e: IOException) {
                    Timber.e("Error getting ROM information!")
                    rom = Build.VERSION.RELEASE
                } finally {
                    // The reader is closed and the process destroyed whether or not the read
                    // succeeded.
                    try {
                        br?.close()
                        process?.destroy()
                    } catch (e: IOException) {
                        Timber.e("Error closing getprop reader!")
                    }
                }
                obj.put("rom", rom)

                // Starts at 0, so a StatFs failure on either path only leaves that path out of the
                // sum.
                var availableMemory = 0L
                val path = Environment.getDataDirectory().path
                try {
                    val stat = StatFs(path)
                    availableMemory = stat.blockSizeLong * stat.availableBlocksLong
                } catch (e: IllegalArgumentException) {
                    Timber.e("Invalid path: %s path", path)
                }

                // Free space on external storage is added only when that storage is mounted and
                // removable.
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
                    val sd = Environment.getExternalStorageDirectory().path
                    try {
                        val stat = StatFs(sd)
                        availableMemory += stat.blockSizeLong * stat.availableBlocksLong
                    } catch (e: IllegalArgumentException) {
                        Timber.e("Invalid path: %s path", sd)
                    }
                }
                // Integer division converts bytes to whole MiB. For example, 262144 free blocks of
                // 4096 bytes are 1073741824 bytes, which is reported as 1024.
                obj.put("available_memory", availableMemory / (1024 * 1024))

                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiValue = wifiManager.connectionInfo.rssi
                // Maps the RSSI in dBm onto 5 levels, 0 to 4. The raw RSSI is also sent as
                // wifi_rssi.
                val rssi = WifiManager.calculateSignalLevel(wifiValue, 5)

                obj.put("wifi_rssi", wifiManager.connectionInfo.rssi)
                obj.put("wifi_level", rssi)
                obj.put("app_version", "3.0.3 " + "")

                obj.put("device_serial", serialNumber)

                val logMsg = obj.toString()
                // Sends the JSON string as a log entry tagged TECH, then confirms to the user with
                // a long toast.
                LogSender.send(LogEntry("TECH", 80, LogMessage.create(logMsg), true, null))
                Toast.makeText(context, successText, Toast.LENGTH_LONG).show()
            }

            else -> {
                // Builds the dialog content from title and description resources and passes it
                // under the confirmation_dialog_ui_model key. The dialog is shown on the parent
                // fragment manager with no tag.
                val uiModel = ConfirmationDialogUiModel(
                    R.string.confirm_deletion,
                    R.string.tech_support_clear_data_description
                )

                ConfirmationDialogFragment(fragment::refreshState).apply {
                    arguments = bundleOf("confirmation_dialog_ui_model" to uiModel)
                }.show(fragment.parentFragmentManager, null)

            }
        }
    }
}
