/*
 * Lists the user's TV subscriptions, or shows an empty state when there are none. On view creation
 * it observes the view model's item list, binds the view model and a toolbar to the layout, and
 * sets up a vertical list. Only after that does it ask the view model to load subscriptions. In
 * the empty state, the title opens the subscription URL and the page text navigates to account
 * merging.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.ui.lists.ListItemAdapter
import app.util.hide
import app.util.show
import lv.lmt.lmtapplication.R
import app.databinding.TvSubscriptionsBaseBinding as FragmentTvSubscriptionsBinding
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionsViewModel

class TvSubscriptionsFragment : BaseFragment<FragmentTvSubscriptionsBinding>(TvSubscriptionsBindingInflater) {

    /**
     * The view model lives in the activity's store and is built with the activity's default
     * factory, so fragments of the same activity share one instance, and it outlives this
     * fragment's view.
     */
    val viewModel: TvSubscriptionsViewModel by createViewModelLazy(
        TvSubscriptionsViewModel::class,
        { ActivityViewModelStoreProvider(this).invoke() },
        { ViewModelFactoryProvider(this).invoke() as androidx.lifecycle.ViewModelProvider.Factory }
    )

    override fun getPromotionReferrer(): TvSubscriptionsViewModel = viewModel

    private val adapter = ListItemAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. A null list is ignored, while an empty list still clears the adapter.
        viewModel.items.observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    binding.tvSubscriptionsHolder.show()
                    binding.noTvSubscriptionsHolder.hide()
                } else {
                    binding.tvSubscriptionsHolder.hide()
                    binding.noTvSubscriptionsHolder.show()
                    // These click listeners are set only in the empty state, where these views are
                    // the visible prompts.
                    binding.titleText.setOnClickListener(OpenVtvClickListener(this))
                    binding.emptyPageText.setOnClickListener(MergeAccountsClickListener(this))
                }
                adapter.replaceItems(it)
            }
        }
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            subscriptionsViewModel = viewModel
            toolbar =
                ToolbarUiModel(resources.getString(R.string.profile_settings_item_tv_subscriptions),
                    leftButtonIconResource = R.drawable.ic_short_arrow_left,
                    onLeftButtonClickListener = {
                        activity?.onBackPressed()
                    }
                )
            subscriptionsList.setLayoutManager(
                LinearLayoutManager(
                    subscriptionsList.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
            subscriptionsList.setAdapter(adapter)
            executePendingBindings()
        }
        // Called last, so the observer and adapter are already in place when results arrive.
        viewModel.loadSubscriptions(requireContext(), findNavController())
    }
}
