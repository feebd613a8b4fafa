/*
 * Genre with one nullable description; its default allows no-argument construction.
 */
package lv.lmt.straume.common.api.model

data class Genre(
    var description: String? = null
)
