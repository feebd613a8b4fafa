/*
 * Sets the pressed state of the binding's playPauseButton to true each time it is invoked; nothing
 * here clears it again.
 */
package app.ui;

import app.databinding.PlayerControlsBinding;

/** Shows the player controls button as pressed. */
public final class SetPressedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlayerControlsBinding binding;

    @Override
    public Object invoke() {
        binding.playPauseButton.setPressed(true);
        return kotlin.Unit.INSTANCE;
    }

    public SetPressedAction(PlayerControlsBinding binding) {
        super(0);
        this.binding = binding;
    }
}
