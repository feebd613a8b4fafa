/*
 * Waits 50 ms before searching, so cancelling during that wait skips the search.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.delay
import lv.lmt.straume.mobile.viewmodel.SearchViewModel

internal suspend fun SearchViewModel.getSuggestions(query: String) {
    delay(50)
    getSearchResults(query, false)
}
