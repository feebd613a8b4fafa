package app.ui;

import android.view.View;

import app.databinding.PlayerControlsBinding;

import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/** Clicks whichever of the pause, play or restart buttons is visible, in that order. */
public final class PlayPauseToggleAction extends wd.j_2 implements vd.a_2 {
    public final PlayerControlFragment fragment;

    @Override
    public Object invoke() {
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.getBinding();
        View pauseBtn = binding.pauseBtn;
        x.e_2.f(pauseBtn, "pauseBtn");
        // Pause wins over play when both are visible.
        if (pauseBtn.getVisibility() == View.VISIBLE) {
            binding.pauseBtn.performClick();
        } else {
            View playBtn = binding.playBtn;
            x.e_2.f(playBtn, "playBtn");
            if (playBtn.getVisibility() == View.VISIBLE) {
                binding.playBtn.performClick();
            } else {
                // Restart is only tried when neither pause nor play is visible. If none of the
                // three is visible, nothing is clicked.
                View endRestartBtn = binding.endRestartBtn;
                x.e_2.f(endRestartBtn, "endRestartBtn");
                if (endRestartBtn.getVisibility() == View.VISIBLE) {
                    binding.endRestartBtn.performClick();
                }
            }
        }
        return ld.m_2.a;
    }

    public PlayPauseToggleAction(PlayerControlFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
