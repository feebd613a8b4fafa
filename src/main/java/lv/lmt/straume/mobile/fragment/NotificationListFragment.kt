/*
 * Shows the notification list held by NotificationListViewModel in a vertical RecyclerView and
 * reacts to taps on its items. Loading starts in onViewCreated, and the observers registered right
 * after still get the latest list, because LiveData hands its current value to a new active
 * observer. Each emitted list is diffed against the adapter's current items, so only changed rows
 * are redrawn. A tap on a new item first updates mutableNotifications through
 * NotificationSeenMapper and then launches markNotificationSeen in the background. After that, the
 * tap navigates to the item's attachment or opens its url.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.coroutines.markNotificationSeen
import app.viewmodel.coroutines.NotificationSeenMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.lists.NotificationAdapter
import lv.lmt.straume.common.model.NavigationEvent
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.NotificationListViewModel
import app.databinding.ToolbarRecyclerBaseBinding
import app.ui.BaseFragment
import app.ui.view.setVisible
import app.livedata.update
import lv.lmt.lmtapplication.R

class NotificationListFragment : BaseFragment<ToolbarRecyclerBaseBinding>(
    ToolbarRecyclerBaseBinding::inflate
) {

    /**
     * The click lambda runs only on a tap, so the lazy view model is not touched while the
     * fragment is being constructed.
     */
    private val adapter: NotificationAdapter = NotificationAdapter {
        if (it.isNew) {
            // Mark the notification as seen locally, then report it in the background
            val viewModel = getPromotionReferrer()
            val id = it.id
            viewModel.mutableNotifications.update(NotificationSeenMapper(id))
            // The job runs in viewModelScope rather than lifecycleScope, so the report is not
            // cancelled when this view is destroyed.
            viewModel.viewModelScope.launch(
                viewModel.defaultContext + Dispatchers.IO,
                block = { markNotificationSeen(viewModel, id) }
            )
        }
        // An attachment wins over a url, and both its id and type must be present. If neither
        // branch matches, the tap only does the seen marking above.
        if (it.attachmentId != null && it.attachmentType != null) {
            appStatusViewModel.navigate(NavigationEvent(it.attachmentId.toInt(), it.attachmentType, it.title))
        } else if (it.url != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
        }
    }

    private val notificationListViewModel by viewModels<NotificationListViewModel>()

    override fun getPromotionReferrer(): NotificationListViewModel {
        return notificationListViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(notificationListViewModel.defaultContext) {
            notificationListViewModel.loadNotifications(requireContext())
        }
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            toolbar = ToolbarUiModel(
                title = getString(R.string.title_notifications),
                rightButtonText = getString(R.string.interests),
                leftButtonIconResource = R.drawable.ic_short_arrow_left,
                onLeftButtonClickListener = {
                    activity?.onBackPressed()
                },
                onRightButtonClickListener = {
                    findNavController().navigate(R.id.interestsFragment)
                }
            )
            // Marks every binding expression dirty so the new toolbar model is bound.
            invalidateAll()
            //RecyclerView
            listRecycler.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            // Qualified so that the fragment's adapter is used rather than a same-named member of
            // the binding receiver.
            listRecycler.adapter = this@NotificationListFragment.adapter

            notificationListViewModel.notifications.observe(viewLifecycleOwner) { newList ->
                newList?.let {
                    // The diff must be computed against the old items before they are replaced.
                    // For example, old [A, B] and new [B] dispatch a single removal at position 0.
                    val diffCallback = adapter.NotificationDiffCallback(adapter.items, newList)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)

                    // Items are swapped before dispatching, so the bind calls triggered by the
                    // updates read the new list.
                    adapter.items = newList
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }

            notificationListViewModel.emptyStateVisible.observe(viewLifecycleOwner) {
                // A null value is ignored, and the empty-page text keeps its last visibility.
                it?.let { binding.emptyPageTv.setVisible(it) }
            }
        }
    }
}
