/*
 * An acceptance with its version and page; the JSON field "required" sets mandatory.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class Acceptance(
    val id: Int,
    val version: Int = 0,
    val page: Page? = null,
    @SerializedName("required") val mandatory: Boolean = false
)
