/*
 * Drives the player controls overlay. A gesture detector turns single taps into show/hide toggles
 * and double taps into a seek handed to the activity-scoped PlayerSeekViewModel. Click listeners,
 * a seek-bar callback and LiveData observers on PlayerActivityViewModel connect the views to
 * player state. Visibility lives in controlsVisible and is animated through the root's alpha, and
 * a five-second coroutine timer hides the controls unless the seek bar is being dragged. The flags
 * seekFromDoubleTap and suppressTap are shared between the gesture callbacks and
 * dispatchTouchIfInside so one touch sequence does not trigger two actions.
 */
package lv.lmt.straume.mobile.fragment

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerControlsBinding as FragmentPlayerControlBinding
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import app.ui.lists.PlayerSettingsAdapter
import app.ui.lists.TouchListener
import app.ui.lists.HorizontalContentAdapter
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.FavouriteListModified
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel
import lv.lmt.straume.mobile.view.player.SeekDirection
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerSeekViewModel
import player.PlayerAction
import app.ui.BaseFragment
import app.ui.BooleanEventObserver
import app.ui.ContentActionFragment
import ui.ControlsHiddenAction
import app.ui.ItemsObserver
import app.ui.LiveDatesObserver
import app.ui.NextContentObserver
import app.ui.NextContentTitleObserver
import app.ui.PlaybackStateObserver
import app.ui.PlaybackStateObserver2
import app.ui.PlayerControlObserver
import app.ui.PlayerControlVisibilityCoroutine
import app.ui.PlayerControlsClickListener
import app.ui.PlayerProgressObserver
import app.ui.PlayerSettingsClickListener
import app.ui.PlayerTouchListener
import app.ui.PrevContentObserver
import app.ui.ScrollAlphaListener
import app.ui.SettingsClickListener
import app.ui.StateObserver
import util.isPointInsideView
import java.util.Locale
import lv.lmt.straume.mobile.uimodel.ContentUiModel

class PlayerControlFragment : BaseFragment<FragmentPlayerControlBinding>(FragmentPlayerControlBinding::inflate) {

    /**
     * Obtained through activityViewModels, so its isSeeking flag and event LiveData are shared
     * with the activity rather than owned by this fragment.
     */
    val playerSeekViewModel: PlayerSeekViewModel by activityViewModels()

    val viewModel: PlayerActivityViewModel by activityViewModels()

    override fun getPromotionReferrer(): PlayerActivityViewModel = viewModel

    @JvmField
    var retryCount = 0
    @JvmField
    var lastScrollY = 0

    /**
     * Created lazily on first access, which happens when onViewCreated assigns it to
     * eventsRecycler; buildSettingsItems later replaces its items.
     */
    private val settingsAdapter: PlayerSettingsAdapter by lazy {
        PlayerSettingsAdapter(PlayerSettingsSelectListener(this) as (PlayerSettingsItemUiModel) -> Unit)
    }
    val trackAdapter: HorizontalContentAdapter by lazy {
        HorizontalContentAdapter(
            emptyList(), PlayerContentClickHandler(this) as (ContentUiModel) -> Unit,
        )
    }

    lateinit var gestureDetector: GestureDetector
    /**
     * Set by onDoubleTap so that the next onDown is swallowed instead of being forwarded to the
     * seek view model; that onDown clears it again.
     */
    var seekFromDoubleTap = false
    /**
     * Set by dispatchTouchIfInside when a touch lands on a visible child view, so the confirmed
     * single tap of the same gesture does not also toggle the controls; every onDown resets it.
     */
    @JvmField
    var suppressTap = false

    /**
     * Created in onViewCreated whenever an arguments bundle exists; a missing content_id then
     * becomes 0, because Bundle.getInt defaults to 0.
     */
    @JvmField
    var contentActionsFragment: ContentActionFragment? = null

    /**
     * Only favourite-list changes are handled; when contentManager is null the event is dropped.
     */
    override fun onPusherEvent(event: WebSocketUiEvent) {
        when (event) {
            is FavouriteListModified -> viewModel.contentManager?.onFavouritesChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // The order matters: the tap suppression is cleared first, then the down that
                // follows a double tap is consumed, and only then are downs during a seek
                // published.
                override fun onDown(e: MotionEvent): Boolean {
                    suppressTap = false

                    if (seekFromDoubleTap) {
                        seekFromDoubleTap = false
                        return true
                    }

                    // While a seek is active, each new down is wrapped in an Event and published,
                    // so the seek handling sees further taps instead of the controls toggling.
                    if (playerSeekViewModel.isSeeking) {
                        playerSeekViewModel.mutableDown.value = Event(e)
                        return true
                    }

                    return super.onDown(e)
                }

                // A seek starts only when none is running and the overlay is unscrolled; if the
                // overlay is scrolled by 40 px, scrollY is 40, and the double tap returns false
                // and does nothing.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (!playerSeekViewModel.isSeeking &&
                        binding.overlayView.scrollY == 0
                    ) {
                        playerSeekViewModel.isSeeking = true
                        playerSeekViewModel.mutableEvent.value = Event(e)
                        seekFromDoubleTap = true
                        setControlsVisible(visible = false, animate = true)
                        return true
                    }

                    return false
                }

                // This fires only after the double-tap timeout passes with no second tap, so a
                // double tap never toggles visibility as well as seeking.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (playerSeekViewModel.isSeeking ||
                        suppressTap
                    ) return false

                    setControlsVisible(visible = !controlsVisible, animate = true)
                    return true
                }
            },
        )

        binding.eventsRecycler.apply {
            // The third argument, reverseLayout = true, stacks the settings rows from the bottom
            // of the list upward.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
            adapter = settingsAdapter
        }

        // Registered before the first layout pass, because the listener needs measured sizes to
        // read progressView.bottom.
        attachBottomHeightListener()

        binding.overlayView.setOnTouchListener(TouchListener(this, binding))

        binding.recommendationsScrollWrapper.setOnTouchListener(PlayerTouchListener(this))

        // bind actions
        binding.forwardButton.setOnClickListener(PlayerControlsClickListener(this, 0))
        binding.lockButton.setOnClickListener(PlayerControlsClickListener(this, 4))
        binding.eventsRecycler.setOnClickListener(SettingsClickListener(binding, 1))
        // PlayerSettingsClickListener is built with (binding, fragment, n) here and with
        // (fragment, binding, n) for the settings rows below; keep each call's argument order when
        // changing a code number.
        binding.fullscreenButton.setOnClickListener(
            PlayerSettingsClickListener(binding, this, 3),
        )
        binding.castButton.setOnClickListener(
            PlayerSettingsClickListener(
                binding,
                this,
                4,
            ),
        )
        binding.rewindButton.setOnClickListener(PlayerSettingsClickListener(binding, this, 5))
        binding.seekContainer.setOnClickListener(PlayerControlsClickListener(this, 5))
        binding.footerContainer.setOnClickListener(PlayerControlsClickListener(this, 6))
        binding.closeButton.setOnClickListener(
            PlayerSettingsClickListener(
                binding,
                this,
                6,
            ),
        )
        binding.timeBar.setOnClickListener(SettingsClickListener(binding, 2))
        binding.settingsQualityBtnLl.setOnClickListener(
            PlayerSettingsClickListener(
                this,
                binding,
                0,
            ),
        )
        binding.settingsAudioBtnLl.setOnClickListener(
            PlayerSettingsClickListener(
                this,
                binding,
                1,
            ),
        )
        binding.settingsSubtitlesBtnLl.setOnClickListener(
            PlayerSettingsClickListener(
                this,
                binding,
                2,
            ),
        )

        // Controls action listeners
        binding.playPauseButton.setOnClickListener(PlayerControlsClickListener(this, 1))
        binding.actionButton.setOnClickListener(PlayerControlsClickListener(this, 2))
        binding.settingsButton.setOnClickListener(PlayerControlsClickListener(this, 3))

        // bind subtitles listeners
        binding.subtitleView.setOnClickListener(SettingsClickListener(binding, 0))

        // bind seekBar listeners
        binding.progressView.setOnSeekToAction { position, direction ->
            restartHideTimerIfShown()
            // Only a backward seek notifies contentManager and clears pressed states; the clearing
            // is posted so it runs after the current touch dispatch finishes.
            if (direction == SeekDirection.BACK) {
                viewModel.contentManager?.onSeekBack()
                view.post { releaseButtonPresses() }
            }
            // Issued for both directions; restartHideTimerIfShown above keeps shown controls from
            // hiding while the user seeks.
            viewModel.changePlaybackState(PlayerAction.SeekTo(position))
        }

        binding.recommendationsRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = trackAdapter
        }

        binding.overlayView.setOnScrollChangeListener(ScrollAlphaListener(this))

        // channelId is null only when there is no arguments bundle, and a missing content_type
        // becomes an empty string.
        val args = arguments
        val channelId = args?.getInt("content_id")
        val type = arguments?.getString("content_type") ?: ""
        channelId?.let {
            contentActionsFragment = ContentActionFragment().apply {
                arguments = Bundle().apply {
                    putInt("content_id", it)
                    putString("content_type", type)
                    putBoolean("has_white_ripple", true)
                }
            }

            // commit() is asynchronous, so the child fragment is attached on a later main-thread
            // pass, not immediately.
            childFragmentManager.beginTransaction()
                .replace(R.id.content_actions_container_fl, contentActionsFragment!!)
                .commit()
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed in onDestroyView and is
        // not registered twice when the view is recreated.
        viewModel.restartEvent.observe(
            viewLifecycleOwner,
            PlaybackStateObserver(this),
        )

        viewModel.playerState.observe(
            viewLifecycleOwner,
            PlaybackStateObserver2(this),
        )

        viewModel.playerControl.observe(
            viewLifecycleOwner,
            PlayerControlObserver(this),
        )

        viewModel.contentList.observe(
            viewLifecycleOwner,
            ItemsObserver(this),
        )

        viewModel.sessionEvent.observe(
            viewLifecycleOwner,
            BooleanEventObserver(this),
        )

        viewModel.fragmentEvent.observe(
            viewLifecycleOwner,
            StateObserver(this),
        )

        viewModel.nextContent.observe(
            viewLifecycleOwner,
            NextContentTitleObserver(this),
        )

        viewModel.skipContent.observe(
            viewLifecycleOwner,
            PrevContentObserver(this),
        )

        viewModel.creditsContent.observe(
            viewLifecycleOwner,
            NextContentObserver(this),
        )

        viewModel.progress.observe(
            viewLifecycleOwner,
            PlayerProgressObserver(this),
        )
        viewModel.liveDates.observe(
            viewLifecycleOwner,
            LiveDatesObserver(this),
        )
    }

    /**
     * Runs [action] and suppresses the following single tap when [event] lies within the visible [view].
     */
    @JvmOverloads
    fun dispatchTouchIfInside(
        view: View,
        event: MotionEvent,
        action: () -> Unit = { view.performClick() },
    ): Boolean {
        // Uses raw screen coordinates; an INVISIBLE or GONE view never matches, even when the
        // point falls within its last bounds.
        val touched = view.visibility == View.VISIBLE &&
            isPointInsideView(view, event.rawX.toInt(), event.rawY.toInt())
        if (touched) {
            action()
            suppressTap = true
        }
        return touched
    }

    /**
     * Starts hidden and should change only through setControlsVisible, which also cancels any
     * pending hide.
     */
    var controlsVisible = false

    var hideTimerJob: Job? = null

    /**
     * The previous job is cancelled first, so at most one hide timer is pending; launchWhenStarted
     * suspends the wait while the fragment is stopped.
     */
    fun startOrResetTimer() {
        hideTimerJob?.cancel()

        hideTimerJob = lifecycleScope.launchWhenStarted {
            delay(5000)

            // Stops the body if the job was cancelled while the delay was finishing, so a replaced
            // timer does not hide the controls.
            ensureActive()

            // During a drag, a fresh five-second timer replaces this one, so the controls stay up
            // until five seconds after dragging stops.
            if (binding.progressView.dragging) {
                restartHideTimerIfShown()
            } else {
                setControlsVisible(visible = false)
            }
        }
    }

    fun restartHideTimerIfShown() {
        if (controlsVisible) startOrResetTimer()
    }

    /**
     * The animate flag only controls whether the auto-hide timer starts; the alpha change is
     * always animated over 300 ms. Any pending hide is cancelled in both branches.
     */
    fun setControlsVisible(visible: Boolean, animate: Boolean = true) {
        controlsVisible = visible

        hideTimerJob?.cancel()

        if (controlsVisible) {
            lifecycleScope.launchWhenStarted(PlayerControlVisibilityCoroutine(true, this, null))
            // The auto-hide timer is armed only when playback is not requested and animate is
            // true; otherwise the controls stay until hidden explicitly.
            if (!viewModel.isPlayingRequested() && animate) startOrResetTimer()

            binding.root.animate().run {
                alpha(1f)
                setDuration(300)
            }
        } else {
            binding.root.animate().run {
                alpha(0f)
                setDuration(300)
                // Cleanup runs only when the fade-out finishes; a new animate() call on the same
                // view can cancel it before then.
                withEndAction(ControlsHiddenAction(this@PlayerControlFragment, binding, 0))
            }
        }
    }

    /**
     * Clears pressed highlights that can stay after a backward seek consumed the touch.
     */
    fun releaseButtonPresses() {
        binding.seekContainer.isPressed = false
        binding.footerContainer.isPressed = false
        binding.playPauseButton.isPressed = false
    }

    /**
     * Runs once: it waits for the first layout with non-zero size, then removes itself. It only
     * ever grows the spacer; for example, a spacer of height 0 with progressView.bottom at 180
     * becomes 180. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so they are replaced too.
     */
    fun attachBottomHeightListener() {
        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val targetView = binding.bottomSpacer
                        if (targetView.layoutParams.height < binding.progressView.bottom) {
                            targetView.layoutParams.height = binding.progressView.bottom
                            targetView.requestLayout()
                        }
                    }
                }
            },
        )
    }

    /**
     * The timer body touches binding, so it is cancelled together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideTimerJob?.cancel()
    }

    fun tintLabel(view: TextView, enabled: Boolean) {
        val color = if (enabled) android.R.color.white else R.color.textGrey
        view.setTextColor(requireContext().getColor(color))
    }

    /**
     * Returns without changes when buildTrackOptions gives null, leaving the previous items shown.
     * A null id becomes an empty title, and languages are upper-cased with the default locale.
     */
    fun buildSettingsItems(type: PlayerSettingsItemUiModel.Type) {
        val options = viewModel.buildTrackOptions() ?: return
        settingsAdapter.run {
            items = when (type) {
                PlayerSettingsItemUiModel.Type.AUDIO -> {
                    options.audioTracks.map {
                        PlayerSettingsItemUiModel(
                            title = it.id ?: "",
                            subtitle = it.language?.uppercase(Locale.getDefault()) ?: "",
                            selected = it == options.selectedAudioTrack,
                            type = PlayerSettingsItemUiModel.Type.AUDIO,
                        )
                    }
                }

                // An "off" row is appended after the tracks and is selected when no subtitle track
                // is selected.
                PlayerSettingsItemUiModel.Type.SUBTITLE -> {
                    options.subtitleTracks.map {
                        PlayerSettingsItemUiModel(
                            title = it.id ?: "",
                            subtitle = it.language?.uppercase(Locale.getDefault()) ?: "",
                            selected = it == options.selectedSubtitleTrack,
                            type = PlayerSettingsItemUiModel.Type.SUBTITLE,
                        )
                    }.plus(
                        PlayerSettingsItemUiModel(
                            title = "off",
                            subtitle = "OFF",
                            selected = options.selectedSubtitleTrack == null,
                            type = PlayerSettingsItemUiModel.Type.SUBTITLE,
                        ),
                    )
                }

                // Heights map to labels such as 1080 → "1080p" with corner "HD", and 480 → "480p"
                // with no corner. An "auto" row is appended and is selected when no quality is
                // selected.
                PlayerSettingsItemUiModel.Type.QUALITY -> {
                    options.videoQualities.map {
                        PlayerSettingsItemUiModel(
                            title = it.id ?: "",
                            subtitle = "${it.height}p",
                            corner = if (it.height >= 720) "HD" else "",
                            selected = it == options.selectedVideoQuality,
                            type = PlayerSettingsItemUiModel.Type.QUALITY,
                        )
                    }.plus(
                        PlayerSettingsItemUiModel(
                            title = "auto",
                            subtitle = "AUTO",
                            selected = options.selectedVideoQuality == null,
                            type = PlayerSettingsItemUiModel.Type.QUALITY,
                        ),
                    )
                }
            }

            // Rebinds the whole list because the items are rebuilt from scratch on each call.
            notifyDataSetChanged()
        }
    }

    companion object {
        /** No seek in progress (the double-tap seek is run by [PlayerSeekViewModel]). */
        const val SEEK_NONE = 0
    }
}
