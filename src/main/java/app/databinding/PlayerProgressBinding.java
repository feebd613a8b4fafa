package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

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
    }
    public abstract void setProgress(PlayerProgressUiModel progress);
}
