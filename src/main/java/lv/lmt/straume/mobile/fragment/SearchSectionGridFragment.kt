/*
 * Shows one section of search results as a grid. initViews feeds the view model the section id and
 * the search term from the navigation arguments. loadPromotions asks it to load content, then
 * collects its content flow on the main thread into the grid adapter. The collecting job is kept
 * so the view's teardown can stop it.
 */
package lv.lmt.straume.mobile.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lv.lmt.straume.mobile.viewmodel.SearchSectionGridViewModel
import app.ui.SearchSectionGridFragmentArgs
import app.viewmodel.coroutines.ContentGridViewModel

class SearchSectionGridFragment : SectionGridFragment() {

    private val argsLazy = navArgs<SearchSectionGridFragmentArgs>()

    override val viewModel: SearchSectionGridViewModel by viewModels()

    override fun getGridViewModel(): ContentGridViewModel
        = viewModel

    private var pendingJob: Job? = null

    override fun initViews() {
        // The section id comes from the inherited navArgs, while the term comes from this screen's
        // own argument class.
        viewModel.currentPage = navArgs.sectionId

        viewModel.query = argsLazy.value.searchTerm
    }

    override fun loadPromotions() {
        viewModel.loadPromotionContent(false)

        // Errors in the collection are logged under the given message, and null emissions leave
        // the grid unchanged.
        pendingJob = lifecycleScope.launch(Dispatchers.Main + LoggingExceptionHandler("Error loading promotion data", null)) {
            viewModel.content.collect { promotion ->
                promotion?.let { gridAdapter.submitList(it.contentItems) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope lives as long as the fragment, not its view, so without this cancel the
        // flow would keep submitting to the grid after the view is gone.
        pendingJob?.cancel()
    }
}
