/*
 * Gson fills this log reply, mapping the JSON key log_type onto type.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class GetLogResponse (
    var userId: String,
    var message: String,
    var code: Int,
    @field:SerializedName("log_type")
    var type: String
)
