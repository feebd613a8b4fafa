package lv.lmt.straume.common.api.model

/**
 * Answer of an email change; the value is shown to the user as text.
 */
data class UpdateEmailResponse(
    var value: String
)
