/*
 * Runs a search screen on top of SearchViewModel. Typing three or more characters restarts a
 * suggestion lookup. Submitting the term, by the keyboard's search action, by tapping a listed
 * term or by tapping the search panel, clears the section list and runs a full search. Observers
 * copy the view model's searchPage into the inherited section adapter and its searchTerms into
 * resultAdapter, with a diff. "ShowMoreCard" items open the section grid with the current term.
 * The window is switched to adjust-nothing soft input in onResume and restored in onPause, and
 * inputMethodManager must be set in onViewCreated before any listener uses it.
 */
package lv.lmt.straume.mobile.fragment

import app.ui.lists.SearchTermAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBarBinding as FragmentSearchBinding
import app.livedata.mutateValue
import app.ui.view.setVisible
import app.livedata.DimensionUtils
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.viewmodel.SearchViewModel
import app.ui.BindingRecyclerFragment
import app.ui.SearchActionListener

class SearchFragment :
    BindingRecyclerFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate) {

    lateinit var inputMethodManager: InputMethodManager

    var savedSoftInputMode: Int? = null

    val viewModel: SearchViewModel by hiltNavGraphViewModels(R.id.navigation_search)

    /**
     * Setting the field text also fires the text watcher below, so a suggestion lookup starts
     * before the full search for the tapped term.
     */
    val resultAdapter = SearchTermAdapter { term ->
        binding.searchTermField.setText(term)
        clearAndSearch()
        hideKeyboard()
    }

    override fun getRecyclerView(): RecyclerView = binding.pageContentRv

    /**
     * The layout travels as its ordinal Int, and searchTerm is null if no search page has arrived
     * yet.
     */
    override fun navigateToGridFragment(sectionId: Int, sectionTitle: String?, orientation: Section.Layout) {
        Navigation.findNavController(requireActivity(), R.id.main_nav_fragment).navigate(
            R.id.searchSectionGridFragment, bundleOf(
                "sectionId" to sectionId,
                "sectionTitle" to sectionTitle,
                "orientation" to orientation.ordinal,
                "searchTerm" to viewModel.searchPage.value?.searchTerm
            ), null
        )
    }

    fun clearAndSearch() {
        // Emptying the section list first keeps old results from showing while the new page loads.
        adapter.submitList(emptyList())
        binding.clearVisible = false
        viewModel.search(binding.searchTermField.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // It is lateinit, so hideKeyboard or showSoftInput would throw if called before this line.
        inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        viewModel.apply {
            // History is requested only while searchTermHistory is still null, so a recreated view
            // reuses it once it holds a value.
            if (searchTermHistory.value == null) {
                mutableCloseVisible.value = true

                viewModelScope.launch(dispatcher + exceptionHandler) {
                    loadSearchHistory()
                }
            }
        }

        binding.apply {

            lifecycleOwner = viewLifecycleOwner
            closeIcon.setOnClickListener {
                searchTermField.text.clear()
                hideKeyboard()
            }
            searchIcon.setOnClickListener {
                searchTermField.requestFocus()
                inputMethodManager.showSoftInput(searchTermField, 0)
            }
            closeDrawable.setOnClickListener {
                searchTermField.text.clear()
                searchTermField.requestFocus()
            }

            filterIv.setOnClickListener(SearchActionListener(this@SearchFragment, 0))
            searchPanel.setOnClickListener { clearAndSearch() }

            searchTermField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val term = s.toString()
                    viewModel.apply {
                        // Too short terms only clear the suggestions, longer ones restart the lookup
                        if (term.length < 3) {
                            // Cancelling the pending lookup stops a late result from refilling the
                            // list that was just cleared.
                            suggestionJob?.cancel(null)
                            searchSuggestions.postValue(emptyList())
                        } else {
                            // Only suggestion entries are dropped, other terms stay, and the
                            // previous job is cancelled, so typing "abc" then "abcd" leaves only
                            // the "abcd" lookup running.
                            searchSuggestions.mutateValue { filterNot { it.isSuggestion } }
                            suggestionJob?.cancel(null)
                            suggestionJob = viewModelScope.launch(dispatcher + exceptionHandler) {
                                loadSuggestions(term)
                            }
                        }
                    }

                    // The inline clear icon shows only while the field has text.
                    closeDrawable.setVisible(!s.isNullOrEmpty())
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            searchTermField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearAndSearch()
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
            searchTermField.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) clearVisible = true
            }

            resultsList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = resultAdapter
            }

            searchPanelHidden = true
            closeVisible = true
            clearVisible = false

            // Pushes the flag values into the views now rather than on the next frame.
            executePendingBindings()
        }

        viewModel.closeVisible.observe(viewLifecycleOwner) { visible ->
            visible?.let {
                binding.closeVisible = it
            }
        }

        viewModel.searchPage.observe(viewLifecycleOwner) { result ->
            result ?: return@observe

            // A term like "ab" sets the too-short message, and the section list is still submitted
            // below either way.
            if (result.searchTerm.length < 3) {
                binding.emptyText.text = getString(R.string.search_term_too_short)
            } else if (result.sectionUiModelList.isEmpty()) {
                binding.emptyText.text = getString(R.string.search_nothing_found)
            }

            adapter.submitList(result.sectionUiModelList)
            // The filter is marked active only when the search returned at least one section.
            binding.filterActive = result.sectionUiModelList.isNotEmpty()
            DimensionUtils.show(binding.filterIv)
        }

        viewModel.searchTerms.observe(viewLifecycleOwner) { searchTerms ->
            searchTerms ?: return@observe
            // An empty list also hides the panel, because all() is true when there are no entries.
            binding.searchPanelHidden = searchTerms.all { it.isSuggestion }
            // Field text "cat" keeps "catalog" and drops "dog", while suggestions always stay, and
            // an empty field keeps every term.
            val filtered = searchTerms.filter {
                it.isSuggestion || it.term.startsWith(binding.searchTermField.text.toString())
            }
            // The callback compares the old terms against the filtered ones, so it must be built
            // before terms is replaced, and calculateDiff is asked to detect moves.
            val diffCallback = resultAdapter.SearchTermDiffCallback(resultAdapter.terms, filtered)
            resultAdapter.terms = filtered
            DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(resultAdapter)
        }
    }

    override fun navigateToContent(contentUiModel: ContentUiModel, sectionLayout: Section.Layout) {
        // A show-more card opens the grid with its own id as the section id, and a null title
        // becomes "".
        if (contentUiModel.contentType == "ShowMoreCard") {
            navigateToGridFragment(
                contentUiModel.id,
                contentUiModel.title ?: "",
                sectionLayout
            )
        } else {
            super.navigateToContent(contentUiModel, sectionLayout)
        }
    }

    fun hideKeyboard() {
        val view = binding.searchTermField
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        // Clearing focus keeps the field from bringing the keyboard back on its own.
        view.clearFocus()
    }

    override fun onResume() {
        super.onResume()

        activity?.window?.let { window ->
            savedSoftInputMode = window.attributes?.softInputMode
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onPause() {
        // The keyboard is hidden while the adjust-nothing mode is still set, and the saved mode is
        // then restored before the fragment pauses.
        hideKeyboard()
        savedSoftInputMode?.let { inputMode -> activity?.window?.setSoftInputMode(inputMode) }
        super.onPause()
    }

    override fun getPromotionReferrer() = viewModel

    companion object {
        /** Read (and left unused) by the search bar's click listeners. */
        @JvmField
        var initialValue = 0
    }
}
