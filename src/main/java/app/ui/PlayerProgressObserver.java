/*
 * Pushes each non-null progress model into the player controls, both into the custom progress view
 * and into the binding's progress variable.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.uimodel.player.PlayerProgressUiModel;

public final class PlayerProgressObserver implements Observer<PlayerProgressUiModel> {
    public final PlayerControlFragment fragment;

    public PlayerProgressObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public final void onChanged(PlayerProgressUiModel playerProgressUiModel) {
        if (playerProgressUiModel != null) {
            final PlayerProgressUiModel it = playerProgressUiModel;
            final PlayerControlsBinding binding = this.fragment.getBinding();
            // The progress view gets the model directly, while setProgress feeds layout
            // expressions; both must be updated so they stay in step.
            binding.progressView.setUiModel(it);
            binding.setProgress(it);
        }
    }
}
