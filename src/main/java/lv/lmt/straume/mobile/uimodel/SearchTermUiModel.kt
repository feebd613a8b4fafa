/*
 * Wraps API search terms for display and marks each one as a suggestion or not, so both kinds fit
 * in one list type.
 */
package lv.lmt.straume.mobile.uimodel

import lv.lmt.straume.common.api.model.SearchTerm

data class SearchTermUiModel(
    val id: Int,
    val term: String,
    val isSuggestion: Boolean
) {
    companion object {
        fun buildList(list: List<SearchTerm>?, isSuggestion: Boolean): List<SearchTermUiModel> {
            // A null input list gives an empty result instead of failing.
            return list.orEmpty().map {
                SearchTermUiModel(
                    it.id,
                    it.term,
                    isSuggestion
                )
            }
        }
    }
}
