/*
 * A category with an optional parent id; defaults are id -1 and an empty title.
 */
package lv.lmt.straume.common.api.model

data class Category (
    val id: Int = -1,
    val parentId: Int? = null,
    val title: String = ""
)
