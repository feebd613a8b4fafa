/*
 * An interest the profile may pick; selected defaults to false, image optional.
 */
package lv.lmt.straume.common.api.model

data class Interest(
    val id: Int,
    val title: String,
    val selected: Boolean = false,
    val mobileImage: ApiImage? = null
)
