package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.section.Section

/**
 * searchResultCount is not part of the payload; the repository copies it from the answer's meta.
 */
class SearchResults {
    var searchResultCount: Int = 0
    val sections: List<Section>? = null
    val searchTermHistory: List<SearchTerm>? = null
    val searchTermSuggestions: List<SearchTerm>? = null
    val audioLanguages: List<Language> = emptyList()
}
