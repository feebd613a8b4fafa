package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.model.AccessRightsCheckResult

/**
 * One entry of an API answer's "errors" list. httpCode, retryAfter and location are not in the
 * payload: the caller that reads the error body fills them from the HTTP response.
 */
open class StraumeApiError(
    @SerializedName("message")
    val errorMessage: String? = null,
    val code: Int? = null,
    var httpCode: Int? = null,
    val accessRightsCheckResult: AccessRightsCheckResult? = null,
    var retryAfter: Int? = null,
    var location: String? = null
) : Throwable(errorMessage) {
    /** Field errors of a form request: field name -> its messages. */
    val messages: Map<String, List<String>>? = null

    override val message: String?
        get() = errorMessage
}
