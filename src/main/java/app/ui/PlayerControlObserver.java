/*
 * Pushes each non-null PlayerControlUiModel into the fragment's PlayerControlsBinding as its
 * controls variable.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.uimodel.PlayerControlUiModel;

public final class PlayerControlObserver implements Observer {
    public final PlayerControlFragment fragment;

    public PlayerControlObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public final void onChanged(Object o) {
        if (o != null) {
            PlayerControlUiModel model = (PlayerControlUiModel) o;
            PlayerControlsBinding binding = this.fragment.getBinding();
            binding.setControls(model);
            // Applies the bound expressions now rather than on the next frame, so the views
            // reflect the model immediately.
            binding.executePendingBindings();
        }
    }
}
