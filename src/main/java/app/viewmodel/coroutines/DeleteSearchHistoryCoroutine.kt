/*
 * Deletes the stored search history through the search view model's repository.
 */
package app.viewmodel.coroutines

import lv.lmt.straume.mobile.viewmodel.SearchViewModel

suspend fun deleteHistory(viewModel: SearchViewModel) {
    viewModel.searchRepository.deleteSearchHistory()
}
