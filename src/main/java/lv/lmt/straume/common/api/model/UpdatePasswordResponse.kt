package lv.lmt.straume.common.api.model

/**
 * Answer of a password change, passed on in its string form.
 */
data class UpdatePasswordResponse(
    var value: Boolean
)
