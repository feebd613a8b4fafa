/*
 * Abstract binding for the player control overlay. It holds the controls' views as final fields
 * and two pairs of nullable models, PlayerControlUiModel and PlayerProgressUiModel, which a
 * concrete subclass fills through setControls and setProgress. The constructor stores each view
 * once, then assigns a second set of fields to the same objects, so one view can be reached under
 * two names. inflate builds an instance from R.layout.fragment_player_control.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final static int sDefaultPosition = 0;
    /**
     * The constructor assigns none of the four model fields, so each starts as null.
     */
    @Nullable
    public PlayerProgressUiModel progress;
    /** The models as the bound implementation keeps them. */
    @Nullable
    public PlayerControlUiModel controlsModel;
    /**
     * A second progress field beside progress; both start as null.
     */
    @Nullable
    public PlayerProgressUiModel progressModel;
    /**
     * Each final view field from here to playPauseButton is assigned once in the constructor, from
     * the argument of the same name.
     */
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final ImageView rewindButton;
    @NonNull
    public final TextView labelAudioTv;
    @NonNull
    public final TextView labelQualityTv;
    @NonNull
    public final ImageView forwardButton;
    @NonNull
    public final TextView nextVideoTitleTv;
    @NonNull
    public final ImageView fullscreenButton;
    @NonNull
    public final ImageView castButton;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final ConstraintLayout topControls;
    @NonNull
    public final ConstraintLayout bottomControls;
    @NonNull
    public final ImageView lockButton;
    @NonNull
    public final LinearLayout seekContainer;
    @NonNull
    public final PlayerProgressView progressView;
    @NonNull
    public final LinearLayout recommendationsDownChevron;
    @NonNull
    public final RecyclerView recommendationsRv;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ScrollView recommendationsScrollView;
    @NonNull
    public final ConstraintLayout recommendationsScrollWrapper;
    @NonNull
    public final RecyclerView eventsRecycler;
    @NonNull
    public final LinearLayout settingsAudioBtnLl;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout labelContainer;
    @NonNull
    public final RelativeLayout timeBar;
    @NonNull
    public final LinearLayout settingsQualityBtnLl;
    @NonNull
    public final LinearLayout settingsSubtitlesBtnLl;
    @NonNull
    public final TextView streamEndedTv;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView playPauseButton;
    /**
     * A second controls field beside controlsModel; both start as null.
     */
    @Nullable
    public PlayerControlUiModel controls;

    /** The same views under their layout ids' names (fragment_player_control). */
    @NonNull
    public final ImageView backButton;
    /**
     * Same ImageView object as lockButton.
     */
    @NonNull
    public final ImageView prevContentBtn;
    /**
     * Same FrameLayout object as topContainer.
     */
    @NonNull
    public final FrameLayout playPauseContainerFl;
    /**
     * Same ImageView object as castButton.
     */
    @NonNull
    public final ImageView playBtn;
    /**
     * Same ImageView object as rewindButton.
     */
    @NonNull
    public final ImageView endRestartBtn;
    /**
     * Same ImageView object as forwardButton.
     */
    @NonNull
    public final ImageView nextContentBtn;
    /**
     * Same LinearLayout object as seekContainer.
     */
    @NonNull
    public final LinearLayout progressRestartBtn;
    /**
     * Same LinearLayout object as footerContainer.
     */
    @NonNull
    public final LinearLayout switchToLiveBtn;
    /**
     * Same FrameLayout object as actionContainer.
     */
    @NonNull
    public final FrameLayout contentActionsContainerFl;
    /**
     * Same ConstraintLayout object as topControls.
     */
    @NonNull
    public final ConstraintLayout playerNextContent;
    /**
     * Same ImageView object as settingsButton.
     */
    @NonNull
    public final ImageView playNextContentBtn;
    /**
     * Same Button object as actionButton.
     */
    @NonNull
    public final Button cancelNextContentButton;
    /**
     * Same RecyclerView object as eventsRecycler, so an adapter set through either name is the one
     * both show.
     */
    @NonNull
    public final RecyclerView settingRv;
    /**
     * Same RelativeLayout object as timeBar.
     */
    @NonNull
    public final RelativeLayout settingsLayoutRl;
    /**
     * Same LinearLayout object as labelContainer.
     */
    @NonNull
    public final LinearLayout settingsButtonContainerLl;
    /** The spacer at the top of the recommendations scroll (recommendations_scroll_dummy_view). */
    @NonNull
    public final View bottomSpacer;
    /** fullscreen_button shows the pause (or stop) icon while playing. */
    @NonNull
    public final ImageView pauseBtn;
    /** Set by the implementation from the layout. */
    public View scrolledHeader;

    @SuppressWarnings("WeakerAccess")
    public PlayerControlsBinding(
            @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull TextView availableInArchiveTv, @NonNull ImageView playPauseButton,
            @NonNull Button actionButton, @NonNull FrameLayout actionContainer,
            @NonNull ImageView rewindButton, @NonNull ImageView iconArchiveIv,
            @NonNull TextView labelAudioTv, @NonNull TextView labelQualityTv,
            @NonNull TextView labelSubtitlesTv, @NonNull ImageView forwardButton,
            @NonNull TextView nextVideoTitleTv, @NonNull TextView nextVideoTv,
            @NonNull ImageView fullscreenButton, @NonNull ImageView castButton,
            @NonNull ImageView settingsButton, @NonNull FrameLayout topContainer,
            @NonNull ConstraintLayout playerControl, @NonNull FrameLayout bottomContainer,
            @NonNull ConstraintLayout topControls, @NonNull ConstraintLayout bottomControls,
            @NonNull ImageView lockButton, @NonNull LinearLayout progressLl,
            @NonNull LinearLayout seekContainer, @NonNull PlayerProgressView progressView,
            @NonNull LinearLayout recommendationsDownChevron, @NonNull RecyclerView recommendationsRv,
            @NonNull View overlayView, @NonNull ScrollView recommendationsScrollView,
            @NonNull ConstraintLayout recommendationsScrollWrapper, @NonNull RecyclerView eventsRecycler,
            @NonNull LinearLayout settingsAudioBtnLl, @NonNull ImageView closeButton,
            @NonNull LinearLayout labelContainer, @NonNull RelativeLayout timeBar,
            @NonNull LinearLayout settingsQualityBtnLl, @NonNull LinearLayout settingsSubtitlesBtnLl,
            @NonNull TextView streamEndedTv, @NonNull LinearLayout footerContainer,
            @NonNull TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.playPauseButton = playPauseButton;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.rewindButton = rewindButton;
        this.labelAudioTv = labelAudioTv;
        this.labelQualityTv = labelQualityTv;
        this.forwardButton = forwardButton;
        this.nextVideoTitleTv = nextVideoTitleTv;
        this.fullscreenButton = fullscreenButton;
        this.castButton = castButton;
        this.settingsButton = settingsButton;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.topControls = topControls;
        this.bottomControls = bottomControls;
        this.lockButton = lockButton;
        this.seekContainer = seekContainer;
        this.progressView = progressView;
        this.recommendationsDownChevron = recommendationsDownChevron;
        this.recommendationsRv = recommendationsRv;
        this.overlayView = overlayView;
        this.recommendationsScrollView = recommendationsScrollView;
        this.recommendationsScrollWrapper = recommendationsScrollWrapper;
        this.eventsRecycler = eventsRecycler;
        this.settingsAudioBtnLl = settingsAudioBtnLl;
        this.closeButton = closeButton;
        this.labelContainer = labelContainer;
        this.timeBar = timeBar;
        this.settingsQualityBtnLl = settingsQualityBtnLl;
        this.settingsSubtitlesBtnLl = settingsSubtitlesBtnLl;
        this.streamEndedTv = streamEndedTv;
        this.footerContainer = footerContainer;
        this.subtitleView = subtitleView;
        // From here each alias is assigned an argument already stored above, never a new view. For
        // example, backButton and playPauseButton are one ImageView, so a click listener set
        // through backButton replaces one set through playPauseButton.
        this.backButton = playPauseButton;
        this.prevContentBtn = lockButton;
        this.playPauseContainerFl = topContainer;
        this.playBtn = castButton;
        this.endRestartBtn = rewindButton;
        this.nextContentBtn = forwardButton;
        this.progressRestartBtn = seekContainer;
        // switchToLiveBtn is the footerContainer LinearLayout, so hiding one hides the other.
        this.switchToLiveBtn = footerContainer;
        this.contentActionsContainerFl = actionContainer;
        this.playerNextContent = topControls;
        this.playNextContentBtn = settingsButton;
        this.cancelNextContentButton = actionButton;
        this.settingRv = eventsRecycler;
        this.settingsLayoutRl = timeBar;
        this.settingsButtonContainerLl = labelContainer;
        // The last two pairs: bottomSpacer is overlayView and pauseBtn is fullscreenButton.
        this.bottomSpacer = overlayView;
        this.pauseBtn = fullscreenButton;
    }

    public static PlayerControlsBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_player_control with no DataBindingComponent, and the
        // result is cast to this type. With attachToRoot false, root only supplies layout
        // parameters.
        return (PlayerControlsBinding) ViewDataBinding.inflateInternal(inflater,
                lv.lmt.lmtapplication.R.layout.fragment_player_control, root, attachToRoot, null);
    }

    /**
     * Implemented by a concrete subclass; the argument may be null.
     */
    public abstract void setControls(@Nullable PlayerControlUiModel controls);

    /**
     * Implemented by a concrete subclass; the argument may be null.
     */
    public abstract void setProgress(@Nullable PlayerProgressUiModel progress);
}
