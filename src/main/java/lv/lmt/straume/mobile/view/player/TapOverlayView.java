/*
 * Splits the player area into two tap-seek halves and sends each touch to one of them by its
 * screen x. Touches right of the screen middle go to the forward view and the rest go to the
 * backward one. The same SeekListener is set on both views and kept in delegate.
 */
package lv.lmt.straume.mobile.view.player;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.TapSeekBinding;

import player.ui.LeftTapSeekAction;
import player.ui.RightTapSeekAction;

import lv.lmt.lmtapplication.R;

public final class TapOverlayView extends ConstraintLayout {
    public TapSeekView.SeekListener delegate;
    public final TapSeekBinding binding;

    public TapOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        binding = (TapSeekBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_tap_overlay, this, true);
        // Each view's tap-start action is built around the shared binding.
        binding.leftSeekView.setOnTapStart(new RightTapSeekAction(binding));
        binding.rightSeekView.setOnTapStart(new LeftTapSeekAction(binding));
        // The right view is mirrored so that its ripple and label grow from the right edge.
        TapSeekView rightSeekView = binding.rightSeekView;
        // The forward flag makes this view report FORWARD and negate its ripple x to match the
        // mirroring.
        rightSeekView.forward = true;
        rightSeekView.setScaleX(-1.0F);
        TextView seekLabel = rightSeekView.seekLabel;
        if (seekLabel != null) {
            // Mirrored a second time so the label text reads normally inside the flipped parent.
            seekLabel.setScaleX(-1.0F);
        }
    }

    private int getScreenMiddleX() {
        // Uses the system display width, not this view's width. Example: 1080 px gives 540.
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }

    public final TapSeekView.SeekListener getDelegate() {
        return delegate;
    }

    public final void startSeek(MotionEvent event) {
        // The comparison is strict, so a touch exactly on the middle, such as rawX 540 of 1080,
        // goes to the left view.
        boolean onRightSide = event.getRawX() > getScreenMiddleX();
        TapSeekView seekView = onRightSide ? binding.rightSeekView : binding.leftSeekView;
        seekView.startSeek(event);
    }

    public final void extendSeek(MotionEvent event) {
        boolean onRightSide = event.getRawX() > getScreenMiddleX();
        // Each touch is routed again, so a tap can extend whichever half it lands on, not the half
        // that started the seek.
        TapSeekView seekView = onRightSide ? binding.rightSeekView : binding.leftSeekView;
        seekView.extendSeek(event);
    }

    public final void setDelegate(TapSeekView.SeekListener delegate) {
        this.delegate = delegate;
        TapSeekBinding binding = this.binding;
        // Both halves report to the same listener.
        binding.rightSeekView.setDelegate(delegate);
        binding.leftSeekView.setDelegate(delegate);
    }
}
