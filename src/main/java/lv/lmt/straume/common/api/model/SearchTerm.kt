/*
 * A search term with id, the item of SearchResults' history and suggestion lists.
 */
package lv.lmt.straume.common.api.model

data class SearchTerm(
    val id: Int,
    val term: String
)
