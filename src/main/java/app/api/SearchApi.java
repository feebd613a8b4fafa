/*
 * Retrofit declarations for search, covering a query with optional audio-language and include
 * filters, and clearing search history.
 */
package app.api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiDataSearch;
import lv.lmt.straume.common.api.model.SearchResults;

import retrofit2.Response;

import retrofit2.http.Query;

public interface SearchApi {
    @retrofit2.http.DELETE("/api/v1/pages/search/history")
    Object clearSearchHistory(kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    /**
     * Retrofit expands the audioLanguages list into one audioLanguages[] parameter per element,
     * and a null list or query is left out.
     */
    @retrofit2.http.GET("/api/v1/pages/search")
    Object search(@Query("q") String query, @Query("audioLanguages[]") List<Integer> audioLanguages, @Query("include") String include, kotlin.coroutines.Continuation<? super ApiDataSearch<SearchResults>> continuation);
}
