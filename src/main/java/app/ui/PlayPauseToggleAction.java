/*
 * Performs one play-control action by clicking the first visible button among pause, play and end
 * restart, so only one of them fires per call.
 */
package app.ui;

import android.view.View;

import app.databinding.PlayerControlsBinding;

import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/** Clicks whichever of the pause, play or restart buttons is visible, in that order. */
public final class PlayPauseToggleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlayerControlFragment fragment;

    @Override
    public Object invoke() {
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.getBinding();
        View pauseBtn = binding.pauseBtn;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pauseBtn, "pauseBtn");
        // The order matters when several are visible: pause is checked first, so with pause and
        // play both visible only pause is clicked.
        if (pauseBtn.getVisibility() == View.VISIBLE) {
            binding.pauseBtn.performClick();
        } else {
            View playBtn = binding.playBtn;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playBtn, "playBtn");
            if (playBtn.getVisibility() == View.VISIBLE) {
                binding.playBtn.performClick();
            } else {
                View endRestartBtn = binding.endRestartBtn;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endRestartBtn, "endRestartBtn");
                // If none of the three is visible, the call does nothing and still returns Unit.
                if (endRestartBtn.getVisibility() == View.VISIBLE) {
                    binding.endRestartBtn.performClick();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PlayPauseToggleAction(PlayerControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
