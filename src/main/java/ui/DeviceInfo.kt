package ui

import android.content.Context
import android.net.ConnectivityManager
import java.net.NetworkInterface

/**
 * Facts about the device for the tech support report: the active network's type, a network
 * interface's MAC address, and the app's heap use.
 */
object DeviceInfo {

    /** The active network's type name (e.g. "WIFI" or "MOBILE"), or null with no active network. */
    fun networkType(context: Context): String? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName

    /** The interface's MAC address as aa:bb:cc:dd:ee:ff, or null when there is no such interface or no address. */
    fun macAddress(name: String): String? =
        NetworkInterface.getByName(name)?.hardwareAddress?.joinToString(":") { String.format("%02x", it) }

    /** Heap bytes in use and the heap's size. */
    class MemoryInfo(val used: Long, val max: Long)
}
