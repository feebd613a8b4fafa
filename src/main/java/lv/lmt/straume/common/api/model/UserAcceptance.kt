/*
 * A user's acceptance entry: whether it is checked, its version and an optional acceptance id.
 */
package lv.lmt.straume.common.api.model

data class UserAcceptance(
    val id: Int,
    val isChecked: Boolean,
    val version: Int,
    val acceptanceId: Int? = null
)
