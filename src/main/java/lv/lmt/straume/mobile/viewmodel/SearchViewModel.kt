/*
 * Drives the search screen: search() launches a result load that fills the results page, the
 * history and the suggestions, and searchTerms merges history with suggestions through
 * CombineSearchTerms. Launches run on dispatcherContext with exceptionHandler, and a new search
 * cancels the previous page job first. selectedLanguageIds goes with each results request, and
 * audioLanguages holds the last result's languages.
 */
package lv.lmt.straume.mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import app.data.SearchRepository
import app.livedata.combineLiveData
import app.viewmodel.coroutines.getSearchHistory
import app.viewmodel.coroutines.getSuggestions
import kotlinx.coroutines.launch
import lv.lmt.straume.common.api.model.Language
import lv.lmt.straume.common.api.model.SearchTerm
import lv.lmt.straume.mobile.uimodel.ListItemUiModel
import lv.lmt.straume.mobile.uimodel.SearchPageUiModel
import lv.lmt.straume.mobile.uimodel.SearchTermUiModel
import lv.lmt.straume.mobile.uimodel.section.SectionUiModelHelper
import viewmodel.ReferrerScreen

class SearchViewModel(val dispatcherContext:CoroutineDispatcher, val searchRepository:SearchRepository, private val sectionUiModelHelper: SectionUiModelHelper) : ReferrerScreen() {

    var suggestionJob:Job? = null
    private var pageJob:Job? = null
    /**
     * Passed as-is to the repository with each results request, null included.
     */
    @JvmField var selectedLanguageIds:List<Int>? = null

    private val mutableSearchPage = MutableLiveData<SearchPageUiModel>()
    val searchPage:LiveData<SearchPageUiModel> get() = mutableSearchPage

    @JvmField val searchTermHistory = MutableLiveData<List<SearchTerm>>()
    private val mutableSearchTerms = MutableLiveData<List<SearchTermUiModel>>()
    /**
     * Merged by CombineSearchTerms, so two history terms and three suggestions give five items,
     * history first.
     */
    val searchTerms = mutableSearchTerms.combineLiveData(searchTermHistory, CombineSearchTerms) as LiveData<List<SearchTermUiModel>>

    @JvmField val languageItems = MutableLiveData<List<ListItemUiModel>>()
    val listItems:LiveData<List<ListItemUiModel>> get() = languageItems

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading:LiveData<Boolean> get() = loadingState

    /**
     * Replaced on every completed results load, including loads without suggestions.
     */
    var audioLanguages = emptyList<Language>()

    fun search(query: String){
        // Queries shorter than three characters only clear the results page.
        if(query.length < 3){
            mutableSearchPage.value = SearchPageUiModel(query, emptyList())
        }else {
            loadingState.postValue(true)
            // The earlier query's job is cancelled before a new one starts, so two searches do not
            // run side by side.
            pageJob?.cancel()
            pageJob = viewModelScope.launch(dispatcherContext + exceptionHandler) {
                getSearchResults(query, true)
                // Reached only if getSearchResults returns normally; a thrown error goes to
                // exceptionHandler instead.
                loadingState.value = false
            }
        }
    }

    suspend fun getSearchResults(query:String, withSuggestions:Boolean){
        val searchResults = searchRepository.getSearchResults(query, selectedLanguageIds, withSuggestions)
        // Only loads with suggestions replace the results page; the history, suggestions and audio
        // languages below are updated either way.
        if(withSuggestions) mutableSearchPage.value = SearchPageUiModel(query, sectionUiModelHelper.build(searchResults.sections, true))
        // A null history becomes an empty list, so the merged searchTerms stream still gets a
        // list.
        searchTermHistory.value = searchResults.searchTermHistory ?: emptyList()
        mutableSearchTerms.value = SearchTermUiModel.buildList(searchResults.searchTermSuggestions, true)
        audioLanguages = searchResults.audioLanguages
    }

    /** The screen's context for its own launches: the search dispatcher. */
    val dispatcher: CoroutineDispatcher get() = dispatcherContext

    /** The search bar's closeVisible: true while the history or a search loads (it hides the empty text). */
    val mutableCloseVisible get() = loadingState
    /**
     * Both close-visibility getters return loadingState, the same stream as loading, so the close
     * button shows whenever a load is in progress.
     */
    val closeVisible: LiveData<Boolean> get() = loadingState

    /** The suggestion source of [searchTerms]. */
    val searchSuggestions: MutableLiveData<List<SearchTermUiModel>> get() = mutableSearchTerms

    /**
     * Delegates to getSearchHistory and passes in this view model.
     */
    suspend fun loadSearchHistory() = getSearchHistory(this)

    suspend fun loadSuggestions(term: String) = getSuggestions(term)

    /** The screen's error stream, the one [createErrorHandler] reports to. */
    val errorEvent: LiveData<Event<Throwable>> get() = errorLiveData

    /** Runs [onError] for a failed launch, then reports the error as [exceptionHandler] does. */
    fun createErrorHandler(errorEvent: LiveData<Event<Throwable>>, onError: (Throwable) -> Unit) =
        CoroutineExceptionHandler { _, throwable ->
            onError(throwable)
            // Called after onError, so the caller's own handling runs before the shared error
            // report.
            handleError(throwable)
        }

    /** True when the filter screen shows no language checked. */
    @JvmField val noLanguageSelected = MutableLiveData<Boolean>()
}
