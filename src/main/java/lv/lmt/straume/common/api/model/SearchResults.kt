package lv.lmt.straume.common.api.model

/**
 * searchResultCount is not part of the payload; the repository copies it from the answer's meta.
 */
class SearchResults {
    var searchResultCount: Int = 0
}
