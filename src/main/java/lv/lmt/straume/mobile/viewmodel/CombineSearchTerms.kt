package lv.lmt.straume.mobile.viewmodel

import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel

/**
 * Argument order must match combineLiveData in SearchViewModel: suggestions first, then history.
 */
object CombineSearchTerms : (Any?, Any?) -> Any  {
    // History entries come first, followed by the current suggestions.
    override fun invoke(suggestions: Any?, history: Any?) = SearchTermUiModel.buildList(history as List<SearchTerm>?, false) + (suggestions as List<SearchTermUiModel>?).orEmpty()
}
