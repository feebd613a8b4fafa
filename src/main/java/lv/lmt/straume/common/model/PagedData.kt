/*
 * One page of data plus paging info; out T allows subtype assignment.
 */
package lv.lmt.straume.common.model

data class PagedData<out T>(
    val data: T,
    val nextPage: Int,
    val hasNext: Boolean
)
