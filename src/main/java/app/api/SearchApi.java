package app.api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiDataSearch;
import lv.lmt.straume.common.api.model.SearchResults;

import si.y_2;

import vi.t_2;

public interface SearchApi {
    @vi.b_2("/api/v1/pages/search/history")
    Object clearSearchHistory(kotlin.coroutines.Continuation<? super y_2<Void>> continuation);

    @vi.f_2("/api/v1/pages/search")
    Object search(@t_2("q") String query, @t_2("audioLanguages[]") List<Integer> audioLanguages, @t_2("include") String include, kotlin.coroutines.Continuation<? super ApiDataSearch<SearchResults>> continuation);
}
