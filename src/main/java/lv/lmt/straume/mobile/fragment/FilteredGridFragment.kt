/*
 * Shows a grid of content filtered by category and tag, with a horizontal tag row and a toolbar
 * whose filter button opens the category filter screen. It plugs its adapter, recycler view,
 * empty-state container and FilteredGridViewModel into ContentGridFragment. initViews copies the
 * navigation arguments into the view model. onViewCreated then binds the toolbar and tag row,
 * starts loading promotion content and collects the results into the grid adapter. onDestroyView
 * cancels that collection.
 */
package lv.lmt.straume.mobile.fragment

import app.ui.lists.ContentGridAdapter
import app.ui.lists.TagsAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.coroutines.ContentGridViewModel
import app.support.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.section.Section
import app.databinding.ToolbarRecyclerBinding2 as FragmentFilteredGridBinding
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.FilteredGridViewModel
import app.ui.FilteredGridFragmentArgs
import app.ui.view.setVisible

class FilteredGridFragment : ContentGridFragment<FragmentFilteredGridBinding>(FragmentFilteredGridBinding::inflate) {

    /**
     * Holds the collection started in onViewCreated, so onDestroyView can cancel it.
     */
    private var promotionsJob: Job? = null

    private val navArgs: FilteredGridFragmentArgs by navArgs()

    private var tagsAdapter: TagsAdapter = TagsAdapter()

    private val adapter: ContentGridAdapter by lazy {
        ContentGridAdapter(FilteredGridClickHandler(this) as (ContentUiModel) -> Unit, Section.Layout.VERTICAL, ctaClickListener)
    }

    private val viewModel: FilteredGridViewModel by viewModels()

    override fun getGridAdapter(): ContentGridAdapter = adapter

    override fun getRecyclerView(): RecyclerView
        = binding.contentRv

    override fun getFragmentContainer(): FrameLayout
        = binding.emptyGridContentContainerFl

    override fun getGridViewModel(): ContentGridViewModel
        = viewModel

    override fun getPromotionReferrer(): FilteredGridViewModel
        = viewModel

    override fun initViews() {
        // A selectedTagId already in the view model is kept, so a tag chosen earlier survives view
        // recreation instead of being reset to the argument.
        with(promotionReferrer) {
            // -1 means no tag was passed in the arguments
            if (navArgs.tagId != -1) {
                if (selectedTagId == null) {
                    selectedTagId = navArgs.tagId
                }
            }
            // A missing categoryIds argument becomes an empty list, never null.
            tagIds = navArgs.categoryIds?.toList() ?: emptyList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            // The filter button passes clearSelected as true when categoryIds is null or empty.
            model = ToolbarUiModel(getString(R.string.title_grid), leftButtonIconResource = R.drawable.ic_short_arrow_left, onLeftButtonClickListener = {
                activity?.onBackPressed()
            }, rightButtonIconResource = R.drawable.ic_filter, onRightButtonClickListener = {
                val categoryIds = navArgs.categoryIds
                findNavController().navigate(
                    R.id.categoryFilterFragment,
                    bundleOf("clearSelected" to (categoryIds == null || categoryIds.isEmpty())),
                    null
                )
            })
            executePendingBindings()
            with(tagsRv) {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = tagsAdapter
            }
        }
        promotionReferrer.loadPromotionContent(true)
        // lifecycleScope follows the fragment, not its view, so this job can outlive the view; it
        // is cancelled in onDestroyView. Failures are passed to LoggingExceptionHandler with this
        // message.
        promotionsJob = lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler("Error loading promotion data", null)) {
            promotionReferrer.content.collect { data ->
                if (data != null) {
                    // Adapter updates must run on the main thread
                    launch(Dispatchers.Main) {
                        gridAdapter.promotion = data.promotionItem
                        // Refreshes the two rows at positions 4 and 5 so they pick up the new
                        // promotion.
                        gridAdapter.notifyItemRangeChanged(4, 2)
                        // Cleared first: the new list then replaces the old at once, not by a later diff that leaves out the promotion's slots
                        gridAdapter.submitList(null)
                        gridAdapter.replaceItems(data.contentItems)
                        gridAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed. A null
        // tag list is ignored, and an empty one hides the tag row.
        promotionReferrer.tags.observe(viewLifecycleOwner) { tags ->
            if (tags != null) {
                binding.tagsRv.setVisible(!tags.isEmpty())
                tagsAdapter.setTags(tags)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops collection into an adapter whose view is gone. Without this, a later emission
        // would still run the adapter updates above.
        promotionsJob?.cancel()
    }
}
