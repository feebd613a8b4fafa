/*
 * A no-argument function that puts the player's footer container into its pressed state. It
 * mirrors PressHighlightAction, which does the same for the seek container, and nothing here
 * clears the state.
 */
package app.ui;

import app.databinding.PlayerControlsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ld.Unit;

public final class SecondaryPressHighlightAction extends Lambda implements Function0 {
    public final PlayerControlsBinding binding;

    public SecondaryPressHighlightAction(PlayerControlsBinding playerControlsBinding) {
        super(0);
        this.binding = playerControlsBinding;
    }

    @Override
    public Object invoke() {
        this.binding.footerContainer.setPressed(true);
        return Unit.INSTANCE;
    }
}
