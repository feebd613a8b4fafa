package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.mobile.viewmodel.SearchViewModel

/**
 * Clears the search history on the backend (the screen has emptied its list already).
 */
class DeleteSearchHistoryCoroutine(
    private val viewModel: SearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteHistory(viewModel)
}

/**
 * Puts back the history the screen showed before a delete that failed.
 */
class SearchHistoryRestoreAction(
    private val viewModel: SearchViewModel,
    private val previousTerms: List<SearchTerm>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.searchTermHistory.postValue(previousTerms)
    }
}
