/*
 * A country as the API returns it: numeric id and nullable title.
 */
package lv.lmt.straume.common.api.model

data class Country(val id: Int, val title: String?)
