package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.model.AccessRightsCheckResult

/**
 * Raised on the client when an access rights check fails; accessRightsCheckResult tells why.
 */
class AccessRightsCheckError(
    message: String,
    accessRightsCheckResult: AccessRightsCheckResult
) : StraumeApiError(message, accessRightsCheckResult = accessRightsCheckResult)
