package app.ui;

import app.databinding.PlayerControlsBinding;

/** Shows the player controls button as pressed. */
public final class SetPressedAction extends wd.j_2 implements vd.a_2 {
    public final PlayerControlsBinding binding;

    @Override
    public Object invoke() {
        // This only sets the pressed state. Nothing in this action clears it again.
        binding.playPauseButton.setPressed(true);
        return ld.m_2.a;
    }

    public SetPressedAction(PlayerControlsBinding binding) {
        super(0);
        this.binding = binding;
    }
}
