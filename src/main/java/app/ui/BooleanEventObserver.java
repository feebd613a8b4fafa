/*
 * Restarts the player controls' hide timer for each observed event with non-null content. The
 * content must be a Boolean or the cast throws, but its value does not change what happens; null
 * events and empty content are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

public final class BooleanEventObserver implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public void onChanged(Object obj) {
        Object content;
        Event event = (Event) obj;
        if (event != null && (content = event.getContent()) != null) {
            ((Boolean) content).booleanValue();
            this.fragment.restartHideTimerIfShown();
        }
    }

    public BooleanEventObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }
}
