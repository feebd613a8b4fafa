package app.data

import app.preferences.UserPreferences
import java.util.UUID

/**
 * The device's serial number: made once, then kept in the preferences, so the device sends the
 * same uid with every token request.
 */
class SerialNumberRepository(private val preferences: UserPreferences) {

    fun getDeviceId(): String {
        preferences.store.get("deviceSerialNumber", String::class.java)?.let {
            return it
        }
        val serialNumber = UUID.randomUUID().toString()
        preferences.store.put("deviceSerialNumber", serialNumber)
        return serialNumber
    }
}
