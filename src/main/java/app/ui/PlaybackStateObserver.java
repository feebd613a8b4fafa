/*
 * Reacts to playback-state events on the player controls. A true value hides the controls; false
 * hides the end-restart button, shows the play and pause buttons, and shows the controls.
 */
package app.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import event.Event;
import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class PlaybackStateObserver implements Observer<Event<? extends Boolean>> {
    public final PlayerControlFragment fragment;

    public PlaybackStateObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public void onChanged(Event<? extends Boolean> event) {
        Boolean isShow;
        // Null events and null content are ignored.
        if (event != null && (isShow = event.getContent()) != null) {
            if (isShow.booleanValue()) {
                // Returns early, so the button visibility below is changed only on false.
                this.fragment.setControlsVisible(false, true);
                return;
            }
            ImageView imageView = this.fragment.getBinding().endRestartBtn;
            DimensionUtils.hide(imageView);
            ImageView imageView2 = this.fragment.getBinding().playBtn;
            DimensionUtils.show(imageView2);
            ImageView imageView3 = this.fragment.getBinding().pauseBtn;
            DimensionUtils.show(imageView3);
            this.fragment.setControlsVisible(true, true);
        }
    }
}
