/*
 * Runs searches and clears search history through the search API obtained from the shared client
 * provider.
 */
package app.data

import app.api.ApiClientProvider
import lv.lmt.straume.common.api.model.SearchResults

class SearchRepository(applicationContext: ApiClientProvider) :
    BaseRemoteRepository(applicationContext) {


    suspend fun getSearchResults(query: String?, tags: List<Int>?, showSections: Boolean): SearchResults {
        val sphinxApiClient = apiClientProvider.getApiClient().searchApi
        // The section argument is either "sections" or null; for example, showSections=false
        // passes null.
        val section = if (showSections) "sections" else null
        val response = sphinxApiClient.search(query, tags, section)
        // Data is asserted non-null, so a response without data throws NullPointerException.
        val searchResults = response.data!!
        // Copies the count from the response metadata onto the results, defaulting to 0 when meta
        // or the count is missing.
        searchResults.searchResultCount = response.meta?.searchResultsCount ?: 0
        return searchResults
    }

    suspend fun deleteSearchHistory() {
        val sphinxApiClient = apiClientProvider.getApiClient().searchApi
        sphinxApiClient.clearSearchHistory()
    }
}
