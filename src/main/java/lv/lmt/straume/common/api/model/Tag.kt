/*
 * A tag with id and nullable title; ApiData.Meta lists them.
 */
package lv.lmt.straume.common.api.model

data class Tag(val id: Int, val title: String?)
