/*
 * Shows a grid of content for one section chosen by navigation arguments, under a toolbar whose
 * back button calls the activity's back handling. Once the view exists, it asks the view model to
 * load promotion content and collects the view model's content flow on an IO coroutine. Each
 * non-null emission passes through SectionsCollector and SectionGridUpdater, which update the
 * adapter on the main thread. The collecting job is stored so it can be cancelled when the view is
 * destroyed.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.support.LoggingExceptionHandler
import app.ui.SectionGridFragmentArgs
import app.ui.lists.ContentGridAdapter
import app.viewmodel.coroutines.ContentGridViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.section.Section
import app.databinding.ToolbarListBinding as FragmentSectionGridBinding
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.SectionGridViewModel

open class SectionGridFragment : ContentGridFragment<FragmentSectionGridBinding>(SectionGridBindingInflater) {

    private val adapter by lazy {
        val handler = SectionGridContentClickHandler(this) as (ContentUiModel) -> Unit
        // The orientation argument is an index into the Section.Layout constants: 0 picks the
        // first one, and an index out of range throws when the adapter is first used.
        val orientation = Section.Layout.values()[navArgs.orientation]
        ContentGridAdapter(handler, orientation, ctaClickListener)
    }

    val navArgs by navArgs<SectionGridFragmentArgs>()

    private var loadJob: Job? = null

    /**
     * FragmentProvider supplies this fragment as the owner, so the view model lives in this
     * fragment's own store, not the activity's.
     */
    open val viewModel: SectionGridViewModel by createViewModelLazy(
        SectionGridViewModel::class,
        { ViewModelStoreProvider(FragmentProvider(this)).invoke() }
    )

    override fun getPromotionReferrer() = viewModel

    override fun initViews() {
        viewModel.currentPage = navArgs.sectionId
    }

    protected open fun loadPromotions() {
        viewModel.loadPromotionContent(true)
        // lifecycleScope lasts as long as the fragment, not its view, so the job is stored here
        // and cancelled in onDestroyView. The collector gets the collecting coroutine's scope, so
        // its pending main-thread updates are cancelled along with it.
        loadJob = lifecycleScope.launch(Dispatchers.IO + LoggingExceptionHandler("Error loading promotion data", null)) {
            viewModel
                .content
                .collect(SectionsCollector(this, this@SectionGridFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
            // A null section title is shown as an empty title.
            model = ToolbarUiModel(
                title = navArgs.sectionTitle ?: "",
                leftButtonIconResource = R.drawable.ic_short_arrow_left,
                onLeftButtonClickListener = {
                    activity?.onBackPressed()
                }
            )
        }
        loadPromotions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, each time the view was recreated another collector would be added and
        // would keep updating the old adapter.
        loadJob?.cancel()
    }

    override fun getRecyclerView(): RecyclerView
        = binding.contentRv

    override fun getFragmentContainer(): FrameLayout
        = binding.emptyGridContentContainerFl

    override fun getGridAdapter(): ContentGridAdapter
        = adapter

    override fun getGridViewModel(): ContentGridViewModel
        = viewModel

}
