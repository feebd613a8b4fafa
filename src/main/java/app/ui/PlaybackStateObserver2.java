/*
 * Observes a PlaybackState and adjusts button visibility on the fragment's PlayerControlsBinding
 * according to the state's ordinal. Null values and ordinals other than 2, 3 and 4 leave the views
 * unchanged.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.PlayerControlsBinding;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/**
 * Shows or hides the player control buttons according to the playback state.
 */
public final class PlaybackStateObserver2 implements Observer {
    public final PlayerControlFragment fragment;

    public PlaybackStateObserver2(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public final void onChanged(Object o) {
        if (o != null) {
            com.branovex.android.player.PlayerController.PlaybackState state = (com.branovex.android.player.PlayerController.PlaybackState) o;
            PlayerControlsBinding binding = this.fragment.getBinding();
            int ordinal = state.ordinal();
            View view;
            // Ordinal 2 hides all five controls: cast, fullscreen, rewind, forward and lock.
            // Ordinal 3 shows cast and hides fullscreen. Ordinal 4 hides cast and shows
            // fullscreen.
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        return;
                    }
                    binding.castButton.setVisibility(View.GONE);
                    binding.fullscreenButton.setVisibility(View.VISIBLE);
                } else {
                    binding.castButton.setVisibility(View.VISIBLE);
                    binding.fullscreenButton.setVisibility(View.GONE);
                }
                // Both ordinals 3 and 4 end up hiding rewind. The shared setVisibility call below
                // applies to whichever view was chosen.
                view = binding.rewindButton;
            } else {
                binding.castButton.setVisibility(View.GONE);
                binding.fullscreenButton.setVisibility(View.GONE);
                binding.rewindButton.setVisibility(View.GONE);
                binding.forwardButton.setVisibility(View.GONE);
                view = binding.lockButton;
            }
            view.setVisibility(View.GONE);
        }
    }
}
