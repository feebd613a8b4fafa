/*
 * Search answer meta holding the optional total count of search results.
 */
package lv.lmt.straume.common.api.model

data class SearchMeta(val searchResultsCount: Int? = null)
