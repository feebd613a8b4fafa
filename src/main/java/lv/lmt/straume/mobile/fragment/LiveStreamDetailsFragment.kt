/*
 * Shows a live stream's detail screen: it asks the view model to load the stream named by the
 * "stream_id" argument, then binds each non-null LiveData emission into the data-bound layout. For
 * multiplex streams it adds one clickable cell per camera item, selects the first, and posts an
 * edited copy of the view model's mutable live stream with that camera's title, description, image
 * and times. A play event opens the player, adding the selected camera's id when a cell is
 * selected. Timestamp events from the shared app status model reload the stream, and reload events
 * rebind the layout.
 */
package lv.lmt.straume.mobile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.util.show
import app.ui.lists.HorizontalContentAdapter
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.content.MultiplexLiveStream
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.model.NavigationEvent
import lv.lmt.straume.mobile.activity.PlayerActivity
import app.databinding.LiveStreamBinding as FragmentLivestreamDetailsBinding
import lv.lmt.straume.mobile.uimodel.ContentUiModel
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel
import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel
import app.ui.BaseFragment
import app.ui.ContentActionFragment
import widget.CalendarCellView

class LiveStreamDetailsFragment : BaseFragment<FragmentLivestreamDetailsBinding>(
	FragmentLivestreamDetailsBinding::inflate
) {

	val viewModel: LiveStreamViewModel by viewModels()
	/**
	 * The highlighted camera cell; while null, play events launch the player with content type
	 * "LiveStream" instead of "MultiplexLiveStream".
	 */
	private var selectedItem: CalendarCellView? = null

	private val streamAdapter = HorizontalContentAdapter(emptyList(), { contentUiModel: ContentUiModel ->
		appStatusViewModel.navigate(
			NavigationEvent(
				contentId = contentUiModel.id,
				contentType = contentUiModel.contentType
			)
		)
	})

	private val contentInfoAdapter = ContentActionFragment()

	override fun getPromotionReferrer(): LiveStreamViewModel = viewModel

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Only a null arguments bundle yields -1 here; with a bundle lacking the key, getInt
		// returns 0.
		val streamId = arguments?.getInt("stream_id") ?: -1
		viewModel.loadStream(requireContext(), streamId)

		binding.setToolbar(
			ToolbarUiModel(
				title = getString(R.string.title_live_streams),
				rightButtonIconResource = R.drawable.ic_short_arrow_left,
				onRightButtonClickListener = {
					activity?.onBackPressed()
				}
			)
		)

		binding.channelsRecycler.apply {
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			adapter = streamAdapter
		}

		// invalidateAll makes every binding expression re-evaluate, so countdown-dependent views
		// are recomputed when the countdown ends.
		binding.countdownView.setOnCountdownFinished {
			binding.invalidateAll()
		}
		binding.rootLayout.setOnClickListener { viewModel.onPlayClicked() }


		binding.executePendingBindings()

		viewModel.liveStream.observe(viewLifecycleOwner, Observer { streamUi ->
			if (streamUi != null) {
				binding.coordinatorLayout.visibility = View.VISIBLE
				binding.setLiveStream(streamUi)
				binding.executePendingBindings()
			}
		})

		viewModel.selectedContent.observe(viewLifecycleOwner, Observer { content ->
			if (content != null) {
				contentInfoAdapter.setContent(content)
			}
		})

		viewModel.multiplexItems.observe(viewLifecycleOwner, Observer {
			if (it != null) {
				binding.multiplexMainContainerLl.show()
				it.forEachIndexed { index, item ->
					val view = CalendarCellView(requireContext())
					view.setOnClickListener { selectStreamItem(view) }
					binding.tagsContainer.addView(view)
					// The cell's model is assigned in a posted runnable after the view is added,
					// and the first cell is selected in that same runnable, after the assignment,
					// because selectStreamItem reads contentUiModel.
					binding.tagsContainer.post {
						view.contentUiModel = item
						if (index == 0) {
							selectStreamItem(view)
						}
					}
				}
			}
		})

		viewModel.promotion.observe(viewLifecycleOwner) { promotionItem ->
			if (promotionItem != null) {
				binding.promotionView.show()
				with(binding.promotionView) {
					clickListener = ctaClickListener
					uiModel = promotionItem
					hero = false
				}
			}
		}

		appStatusViewModel.timestamp.observe(viewLifecycleOwner) { eventWrapper ->
			eventWrapper?.getContentIfNotHandled()?.let {
				// Re-reads the argument on each unhandled timestamp event rather than reusing
				// streamId.
				viewModel.loadStream(requireContext(), arguments?.getInt("stream_id") ?: -1)
			}
		}

		viewModel.playEvents.observe(viewLifecycleOwner) { eventWrapper ->
			eventWrapper?.getContentIfNotHandled()?.let {
				val intent = Intent(context, PlayerActivity::class.java)
					.putExtra("content_id", streamId)
					.putExtra("playlist_id", arguments?.getInt("playlistId", -1))
				if (selectedItem != null) {
					intent.putExtra("content_type", "MultiplexLiveStream")
					intent.putExtra("content_stream", selectedItem?.contentUiModel?.id)
				} else {
					intent.putExtra("content_type", "LiveStream")
				}
				requireActivity().startActivity(intent)
			}
		}

		viewModel.reloadEvents.observe(viewLifecycleOwner) { eventWrapper ->
			eventWrapper?.getContentIfNotHandled()?.let {
				binding.invalidateAll()
			}
		}

		// Hosts the content action fragment; the selectedContent observer above passes content
		// into this same instance.
		childFragmentManager.beginTransaction().run {
			replace(R.id.content_action_fragment_container, contentInfoAdapter)
			commit()
		}
	}

	private fun selectStreamItem(view: CalendarCellView) {
		selectedItem?.setActive(false)
		selectedItem = view
		view.setActive(true)
		// Cells whose model is still null skip the stream update but are still highlighted and
		// scroll the screen up.
		view.contentUiModel?.let { item ->
			val liveStreamData = viewModel.mutableLiveStream.value
			val prefix = viewModel.content.value?.title
			// With prefix "Concert" and camera title "Stage A", the title becomes "Concert Stage
			// A"; with no prefix it is the camera title, or "" when that is null.
			val title = if (prefix != null) "$prefix ${item.title}" else item.title ?: ""
			val liveStream = viewModel.content.value as? MultiplexLiveStream
			// Camera times come from the metadata entry whose id matches the item; with no match
			// both times become null.
			val metadata = liveStream?.streamMetadataList?.find {
				it.id == item.id
			}
			val m =
				liveStreamData?.copy(
					title = title,
					description = item.description ?: "",
					image = item.getContentTypeDependentImage(Section.Layout.VERTICAL),
					multiplexCameraStartTime = metadata?.eventStartTime,
					multiplexCameraEndTime = metadata?.eventEndTime
				)
			// Nothing is posted while the view model holds no stream yet; postValue delivers the
			// copy later on the main thread.
			if (m != null) {
				viewModel.mutableLiveStream.postValue(m)
			}
		}

		// Reset the app bar offset and scroll the details back to the top
		(binding.toolbarBinding.titleView.layoutParams as? CoordinatorLayout.LayoutParams)?.let {
			(it.behavior as? AppBarLayout.Behavior)?.run {
				setTopAndBottomOffset(0)
			}
		}
		// Runs after the app bar offset reset so the newly selected camera's details start from
		// the top.
		binding.contentScrollView.fullScroll(View.FOCUS_UP)
	}
}
