/*
 * Runs a full-screen video player. onCreate binds the layout, registers a listener on the player
 * controller that copies playback state into PlayerActivityViewModel, builds the subtitle style
 * from the system captioning settings, and attaches observers to the view models' LiveData.
 * onStart and onNewIntent both call loadContent, which reads the intent extras, replaces the
 * control fragment and starts the view model's loading coroutines. The view model's contentManager
 * is the shared state that most callbacks drive: it is started, paused and stopped as the player
 * and the activity lifecycle change. onStop releases the controller and onDestroy destroys it.
 */
package lv.lmt.straume.mobile.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowManager
import android.view.accessibility.CaptioningManager

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope

import com.branovex.android.PlayerSDK
import com.branovex.android.player.PlayerController
import coroutines.CoroutineErrorHandler
import app.databinding.PlayerLayoutBinding
import dimens.DimenProvider
import dimens.FontRatioProvider
import event.Event
import extensions.toNullableId
import ui.FontHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lv.lmt.lmtapplication.R
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.model.PlayerContentData
import lv.lmt.straume.mobile.fragment.PlayerControlFragment
import lv.lmt.straume.mobile.view.player.SeekDirection
import lv.lmt.straume.mobile.view.player.TapSeekView
import lv.lmt.straume.mobile.viewmodel.ErrorDialogViewModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel
import lv.lmt.straume.mobile.viewmodel.player.PlayerSeekViewModel
import app.player.content.TrailerContentManager
import app.observers.BaseActivity
import app.observers.NoConnectionObserver
import app.observers.PlayerApiErrorObserver
import app.observers.PlayerContentObserver
import app.observers.PlayerErrorCodeObserver
import app.observers.PlayerErrorMessageObserver
import app.observers.PlayerErrorObserver
import app.observers.PlayerFinishObserver
import app.observers.PlayerIntentObserver
import app.observers.PlayerLoadingObserver
import app.observers.PlayerMotionEndObserver
import app.observers.PlayerMotionStartObserver
import app.observers.PlayerRefreshObserver
import ui.PlayerSkipResultObserver
import app.observers.PlayerStateObserver
import app.observers.SystemUiVisibilityListener
import app.player.error.PlayerException
import com.branovex.android.player.PlayerListenerAdapter
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import subtitles.SubtitleFonts
import subtitles.SubtitlesStyle
import timber.log.Timber

class PlayerActivity : BaseActivity() {

    /**
     * Held as Lazy objects so the public getters below can hand the view models to the observer
     * classes; reading .value before the activity is attached to its application throws.
     */
    private val playerViewModelLazy = viewModels<PlayerActivityViewModel>()
    private val seekViewModelLazy = viewModels<PlayerSeekViewModel>()
    private val errorViewModelLazy = viewModels<ErrorDialogViewModel>()

    /**
     * Assigned in onCreate before any other member touches it; public so the observer classes can
     * reach the views.
     */
    lateinit var binding: PlayerLayoutBinding
    val playerViewModel: PlayerActivityViewModel get() = playerViewModelLazy.value
    val seekViewModel: PlayerSeekViewModel get() = seekViewModelLazy.value

    /**
     * Taken from the bound player view in onCreate; onStop releases it and onDestroy destroys it,
     * and onStart does not fetch a new one.
     */
    lateinit var playerController: PlayerController

    /**
     * Becomes true on the first onStop and is never reset by this class.
     */
    var wasStopped = false

    /** The dispatcher the streams are prepared on (PlayerContentObserver). */
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Restarts the app for an error code the error dialog reports (PlayerErrorCodeObserver). */
    @JvmField
    val errorReporter = AppRestarter(this)

    /**
     * Both values are resolved on first read, which happens in onCreate while the subtitle style
     * is built.
     */
    private val subtitleBottomMargin: Int by lazy(DimenProvider(this, R.dimen.subtitleBottomMargin))
    private val subtitleFontRatio: Float by lazy(FontRatioProvider(this, R.dimen.player_subtitle_font_ratio))

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("%s onCreate savedInstanceState = %s", this, savedInstanceState)
        super.onCreate(savedInstanceState)

        // Must run before anything reads binding, including the controller lookup below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        // A WeakReference does not keep the activity alive once it is destroyed.
        PlayerDialogs.host = WeakReference(this)

        // Maps the player's callbacks onto view-model state; it is registered with the controller
        // before the controller is handed to the view model.
        val stateChangedListener = object : PlayerListenerAdapter() {
            override fun onPrepared(state: PlayerController.PlaybackState) {
                Timber.d("Player state changed to $state")

                val window = this@PlayerActivity.window
                with(playerViewModel) {
                    // Published before the branch, so observers see every state even for the
                    // branches that return early.
                    mutablePlayerState.value = state
                    // Branches follow the ordinal of the player state
                    when (state.ordinal) {
                        1 -> {
                            // The flag set here is consumed by the next ordinal 3 or 4, so
                            // sendStartWatchingContent runs once per initialisation: for ordinals
                            // 1, 3, 4 in that order it runs at 3 only.
                            isInitialized = true
                            isStreamPlaying.value = false
                            isLoading.postValue(true)
                        }
                        2 -> {
                            isStreamPlaying.value = false
                            isLoading.postValue(true)
                        }
                        3 -> {
                            if (isInitialized) {
                                sendStartWatchingContent()
                                isInitialized = false
                            }
                            // Returning skips the clearFlags call at the end, so the
                            // keep-screen-on flag is left as it was.
                            return
                        }
                        4 -> {
                            if (isInitialized) {
                                sendStartWatchingContent()
                                isInitialized = false
                            }

                            // pausePlayback publishes the previous and next content but also
                            // stops the played-time count, so startPlayback restarts it.
                            contentManager?.pausePlayback()
                            contentManager?.startPlayback()
                            isStreamPlaying.value = true
                            isLoading.postValue(false)

                            // The reconnect helper is reset each time this branch runs.
                            reconnectHelper.reset()
                            // Only this branch adds the flag; it returns early so the clearFlags
                            // call below cannot undo it.
                            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            return
                        }
                        5 -> {
                            isStreamPlaying.value = false
                            isLoading.postValue(false)

                            // A trailer is replayed, other content has its state cleared
                            if (contentManager is TrailerContentManager) {
                                mutableRestartEvent.value = Event(true)
                            } else {
                                contentManager?.clearState()
                            }
                        }
                        else -> {
                            isStreamPlaying.value = false
                            isLoading.postValue(false)
                        }
                    }
                }

                // Reached for ordinals 1, 2, 5 and any other not handled above, so the screen may
                // turn off again in those states.
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            // The retry block and the type dispatch below run independently, so one warning can
            // pass through both.
            override fun onWarning(error: PlayerException) {
                // The DRM-driven retry needs a retryable error, a non-null sdkHelper key store, a
                // current ContentStreamingSource with a drmKey, and remove2 returning true for that key.
                if (playerViewModel.isRetryableError(error)) {
                    val drmKeyStore = PlayerSDK.sdkHelper
                    if (drmKeyStore != null) {
                        // The nullable cast accepts null, but a non-null source of another type
                        // throws ClassCastException.
                        val content = playerViewModel.streamingSource.value as ContentStreamingSource?
                        if (content != null) {
                            val drmKey = content.drmKey
                            // The && short-circuit means remove2 is only called when the source
                            // carries a key.
                            if (drmKey != null && drmKeyStore.remove2(drmKey)) {
                                Timber.i("DRM license key expired or not usable. Cleared key and reload")
                                playerViewModel.retryAfterError(error)
                            }
                        }
                    }
                }

                // Errors with severity equal to 2 skip this dispatch completely.
                if (error.severity != 2) {
                    when (error.type) {
                        // Type 20 only raises the flag; type 21 lowers it again.
                        20 -> playerViewModel.connectionLost.value = true
                        21 -> {
                            playerViewModel.connectionLost.value = false

                            // A null isStreamPlaying value counts as not false, so code 21 retries only
                            // when the stream is known not to be playing.
                            if (playerViewModel.isStreamPlaying.value == false) {
                                playerViewModel.retryAfterError(error)
                            }
                        }
                        else -> Timber.e(error, "non-fatal player error")
                    }
                }
            }

            // On every position update the current controller is attached to the content manager
            // again; mediaPlayer is set right after the listener is registered.
            override fun onPositionChanged(value: Long) {
                playerViewModel.run {
                    mediaPlayer?.run { contentManager?.attachPlayer(this) }
                }
            }

            override fun onError(error: PlayerException) {
                // Content playback is stopped before any retry decision is made.
                playerViewModel.contentManager?.stopPlayback()

                if (!playerViewModel.isRetryableError(error)) {
                    playerViewModel.retryAfterError(error)
                }
            }
        }

        // The listener is added before the controller is stored in the view model, so the view
        // model never holds a controller without it.
        playerController = binding.playerView.getPlayerController()
        playerController.addPlayerListener(stateChangedListener)
        playerViewModel.mediaPlayer = playerController

        val captioningManager = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // userStyle reflects the user's system captioning settings at the moment onCreate runs.
        val captioningStyle = captioningManager.userStyle
        captioningManager.fontScale
        captioningStyle.typeface
        captioningStyle.hasEdgeType()
        captioningStyle.hasEdgeColor()
        captioningStyle.hasBackgroundColor()
        captioningStyle.hasForegroundColor()

        // The window colour and whether the user set one are passed into the subtitle style
        // further down.
        val windowColor = captioningStyle.windowColor
        val hasWindowColor = captioningStyle.hasWindowColor()

        // The subtitle font is loaded once and cached
        val customTypeface = synchronized(FontHolder::class.java) {
            if (FontHolder.typeface == null) {
                FontHolder.typeface = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.geometrianarrow_medium)
            }
            FontHolder.typeface
        }
        // With no custom font the default typeface is used, and useCustomTypeface is false
        // whenever the result is null or equals the default.
        val captionTypeface = customTypeface ?: SubtitleFonts.defaultTypeface
        val useCustomTypeface = customTypeface != null && customTypeface != SubtitleFonts.defaultTypeface

        // A ratio of zero or below is replaced by 1.0f in the style, while a ratio of 1.2 is
        // passed as is; the bottom margin is passed negated.
        val fontScale = subtitleFontRatio
        // Positional arguments of the SDK's subtitle style
        val subtitleOptions = SubtitlesStyle(
            Color.WHITE,
            Color.TRANSPARENT,
            windowColor,
            Color.BLACK,
            0,
            2,
            0,
            2,
            captionTypeface,
            if (fontScale <= 0.0f) 1.0f else fontScale,
            0,
            false,
            true,
            true,
            hasWindowColor,
            true,
            false,
            false,
            true,
            useCustomTypeface,
            false,
            -subtitleBottomMargin,
            0,
            0,
            0,
            false,
            0,
        )

        // The style is kept on the controller and, when a renderer already exists, applied to it
        // straight away; with a null renderer only the controller holds it.
        playerController.subtitleStyle = subtitleOptions
        playerController.subtitleRenderer?.setStyle(subtitleOptions)

        // Subscribe to various state variables
        with(playerViewModel) {
            eventMessage.observe(this@PlayerActivity, PlayerStateObserver(this@PlayerActivity))
            streamingSource.observe(this@PlayerActivity, PlayerContentObserver(this@PlayerActivity))
            // Inside with(playerViewModel) the explicit activity qualifier selects the activity's
            // own appStatusViewModel rather than any member of the player view model.
            this@PlayerActivity.appStatusViewModel.errorEvent.observe(
                this@PlayerActivity,
                PlayerErrorObserver(this@PlayerActivity)
            )
            apiErrorEvent.observe(this@PlayerActivity, PlayerApiErrorObserver(this@PlayerActivity))
            errorEvent.observe(
                this@PlayerActivity,
                PlayerErrorMessageObserver(this@PlayerActivity)
            )
            this@PlayerActivity.appStatusViewModel.isLoading.observe(
                this@PlayerActivity,
                PlayerLoadingObserver(this@PlayerActivity)
            )
            launchArgs.observe(this@PlayerActivity, PlayerIntentObserver(this@PlayerActivity))
            restartEvent.observe(this@PlayerActivity, PlayerFinishObserver(this@PlayerActivity))
            retryEvent.observe(this@PlayerActivity, PlayerRefreshObserver(this@PlayerActivity))
            showNoConnection.observe(
                this@PlayerActivity,
                NoConnectionObserver(this@PlayerActivity)
            )
        }

        // Reading the error dialog view model here creates it on first use.
        errorViewModelLazy.value.errorCode.observe(this, PlayerErrorCodeObserver(this))

        playerViewModel.mutableSkipResult.observe(this, PlayerSkipResultObserver(this))

        // Seek gesture start and end are observed from the seek view model, not the player view
        // model.
        with(seekViewModel) {
            motionStart.observe(this@PlayerActivity, PlayerMotionStartObserver(this@PlayerActivity))
            motionEnd.observe(this@PlayerActivity, PlayerMotionEndObserver(this@PlayerActivity))
        }

        // The delegate holds a reference to this activity and is cleared in onDestroy.
        binding.tapOverlayView.setDelegate(object : TapSeekView.SeekListener {
            override fun onSeek(seconds: Long, direction: SeekDirection) {
                val multiplier: Long
                val increment: Long
                when (direction) {
                    SeekDirection.BACK -> {
                        // Only a backward seek notifies the content manager.
                        playerViewModel.contentManager?.onRewind()
                        increment = -1L
                        multiplier = 1000L
                    }
                    SeekDirection.FORWARD -> {
                        increment = 1L
                        multiplier = 1000L
                    }
                }

                // The offset is in milliseconds: a 10-second back seek from 60000 gives 60000 +
                // (-1 × 10 × 1000) = 50000.
                playerController.setPosition(playerController.getPosition() + (increment * (seconds * multiplier)))
            }

            override fun onSeekFinished() {
                // Cleared only when the overlay reports the gesture finished.
                seekViewModel.isSeeking = false
            }
        })

        // Receives every system UI visibility change while the activity window exists.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
    }


    override fun onPause() {
        super.onPause()
        playerViewModel.contentManager?.startPlayback()
    }

    /**
     * Entering picture-in-picture sends ON to the controls, leaving it sends OFF.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (isInPictureInPictureMode) {
            playerViewModel.mutableFragmentEvent.value = Event(lv.lmt.straume.mobile.fragment.ControlsState.ON)
        } else {
            playerViewModel.mutableFragmentEvent.value = Event(lv.lmt.straume.mobile.fragment.ControlsState.OFF)

            // An open player dialog is dismissed only when picture-in-picture ends.
            if (isDialogShowing) {
                PlayerDialogs.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start so the immersive full-screen flags are set again after the
        // activity returns from the background.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        // Runs on every start, so content is loaded again after onStop has released the
        // controller.
        loadContent()
    }

    override fun onStop() {
        super.onStop()
        // The content manager is stopped before the controller is released, and wasStopped is set
        // last.
        playerViewModel.contentManager?.stopPlayback()
        playerController.release()
        wasStopped = true
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key event emits a new session event.
        playerViewModel.mutableSessionEvent.value = Event(true)
    }

    override fun onUserLeaveHint() {
        // Picture-in-picture needs API 24; from API 26 the builder sets the aspect ratio from the
        // display size, so a 1080 by 2340 display gives Rational(1080, 2340).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val pipParams = PictureInPictureParams.Builder()
                val display = windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val aspectRatio = Rational(size.x, size.y)
                pipParams.setAspectRatio(aspectRatio)
                enterPictureInPictureMode(pipParams.build())
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is destroyed after super.onDestroy, and the seek delegate is cleared so
        // the overlay no longer refers to this activity.
        playerController.destroy()
        binding.tapOverlayView.setDelegate(null)
    }

    override fun finish() {
        // The activity finishes first; the loop then brings forward the first task of this app
        // whose base intent has the launcher category, and stops there.
        super.finish()

        // Bring the launcher task to front
        val context = baseContext
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in am.appTasks) {
            // A base intent without categories returns null, which the check below skips.
            val intent = task.taskInfo.baseIntent
            val categories = intent.categories
            if (categories != null && categories.contains(
                    Intent.CATEGORY_LAUNCHER
                )
            ) {
                task.moveToFront()
                break
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first because loadContent reads the extras from the activity's
        // current intent.
        setIntent(intent)
        loadContent()
    }

    fun loadContent() {
        // A missing content type becomes an empty string, and missing ids become -1; the playlist
        // and stream ids are then passed through toNullableId.
        val contentType = intent.getStringExtra("content_type").orEmpty()
        val contentId = intent.getIntExtra("content_id", -1)
        val playlistId = intent.getIntExtra("playlist_id", -1)
        val streamId = intent.getIntExtra("content_stream", -1)

        val contentData = PlayerContentData(
            contentId,
            contentType,
            playlistId.toNullableId(),
            streamId.toNullableId()
        )

        // A new control fragment replaces the old one on every call; commit schedules the
        // transaction rather than running it at once.
        val playerControlFragment = PlayerControlFragment()
        val args = bundleOf(
            "content_id" to contentId,
            "content_type" to contentType
        )
        playerControlFragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.player_control_container, playerControlFragment)
        transaction.commit()

        with(playerViewModel) {
            // Other content than the one already handled starts anew
            if (contentManager?.content?.id != contentData.contentId) {
                isNewContent = true
            }
            // Both checks throw IllegalArgumentException, and they run after the fragment
            // transaction has already been committed.
            require(contentData.contentId != -1) { "Content Id is required!" }
            require(contentData.contentType.isNotEmpty()) { "Content Type is required!" }

            // Content state is observed on the main thread under the view model's job.
            viewModelScope.launch(Dispatchers.Main + job) {
                observeContentState()
            }
            // Loading runs on the IO dispatcher, and any exception it throws is passed to
            // handleLoadError by the error handler.
            viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler { handleLoadError(it) }) {
                loadContentData(contentData)
            }
        }
    }
}
