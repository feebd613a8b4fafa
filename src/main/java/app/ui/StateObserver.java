/*
 * Reacts to control state events for the player controls. The first ControlsState constant hides
 * the controls, the second attaches the bottom height listener, and any later constant or null
 * content is ignored. The choice goes by ordinal, so reordering the enum's constants changes which
 * action runs.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class StateObserver implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public void onChanged(Object obj) {
        Object content;
        Event event = (Event) obj;
        if (event != null && (content = event.getContent()) != null) {
            int ordinal = ((lv.lmt.straume.mobile.fragment.ControlsState) content).ordinal();
            if (ordinal == 0) {
                this.fragment.setControlsVisible(false, true);
            } else if (ordinal == 1) {
                PlayerControlFragment playerControlFragment = this.fragment;
                int seekNone = PlayerControlFragment.SEEK_NONE;
                playerControlFragment.attachBottomHeightListener();
            }
        }
    }

    public StateObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }
}
