/*
 * Requests search results from the view model, then clears its loading flag.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.SearchViewModel

suspend fun getSearchHistory(viewModel: SearchViewModel) {
    viewModel.getSearchResults("", false)
    viewModel.loadingState.value = false
}
