/*
 * A device of the user; SerializedName maps deviceName and deviceUid to the JSON keys name and
 * uid.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class UserDevice(
    val id: Int,
    @SerializedName("name")
    val deviceName: String? = null,
    @SerializedName("uid")
    val deviceUid: String? = null,
    val lastLogin: DateTime? = null
)
