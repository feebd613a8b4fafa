package lv.lmt.straume.common.api.model

import ma.b_2

/**
 * No field has a default or allows null, so every value must be given on construction.
 */
data class GetLogResponse (
    var userId: String,
    var message: String,
    var code: Int,
    @field:b_2("log_type")
    var type: String
)
