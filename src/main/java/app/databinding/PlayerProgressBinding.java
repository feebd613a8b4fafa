package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;

/**
 * Holds the player's progress views. mProgress is read on rebind, so set it through setProgress.
 */
public abstract class PlayerProgressBinding extends ViewDataBinding {
    public static final int ZERO;
    public PlayerProgressUiModel mProgress;
    public final FrameLayout container;
    public final TextView currentTimeView;
    public final FrameLayout bufferView;
    public final ConstraintLayout seekLayout;
    public final ConstraintLayout controlsLayout;
    public final FrameLayout trackLayout;
    public final FrameLayout thumbLayout;
    public final TextView durationView;
    /*
     * The same views under the names the progress view, its touch and layout listeners and the
     * bound implementation read: seek_layout is the root and the track that takes the drag,
     * current_time_view shows the position (and the dragged time), container is the buffered fill,
     * thumb_layout the played fill that ends at the head, progress_container_cl the bar, and
     * progress_track_btn_fl the head; head_bkg is the head's halo.
     */
    public final ConstraintLayout rootLayout;
    public final TextView currentPositionView;
    public final TextView currentTimeTv;
    public final TextView timestamp;
    public final TextView endPositionView;
    public final TextView totalTimeTv;
    public final FrameLayout progressBackground;
    public final FrameLayout progressTrack;
    public final FrameLayout progressTouchView;
    public final FrameLayout tail;
    public final ConstraintLayout progressBar;
    public final FrameLayout progressTrackBtnFl;
    public final FrameLayout head;
    public final View headBkg;
    public PlayerProgressUiModel progressModel;

    static {
        // Assigned in the static block, so it is not a compile-time constant.
        ZERO = 0;
    }

    public PlayerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView currentTimeView
        , FrameLayout bufferView
        , ConstraintLayout seekLayout
        , ConstraintLayout controlsLayout
        , FrameLayout trackLayout
        , FrameLayout thumbLayout
        , TextView durationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.currentTimeView = currentTimeView;
        this.bufferView = bufferView;
        this.seekLayout = seekLayout;
        this.controlsLayout = controlsLayout;
        this.trackLayout = trackLayout;
        this.thumbLayout = thumbLayout;
        this.durationView = durationView;
        this.rootLayout = seekLayout;
        this.currentPositionView = currentTimeView;
        this.currentTimeTv = currentTimeView;
        this.timestamp = currentTimeView;
        this.endPositionView = durationView;
        this.totalTimeTv = durationView;
        this.progressBackground = container;
        this.progressTrack = thumbLayout;
        this.progressTouchView = thumbLayout;
        this.tail = thumbLayout;
        this.progressBar = controlsLayout;
        this.progressTrackBtnFl = trackLayout;
        this.head = trackLayout;
        this.headBkg = _root.findViewById(R.id.head_bkg);
    }
    public abstract void setProgress(PlayerProgressUiModel progress);
}
