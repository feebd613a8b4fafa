/*
 * A supplier as the API returns it: id and nullable title.
 */
package lv.lmt.straume.common.api.model

data class Supplier(val id: Int, val title: String?)
