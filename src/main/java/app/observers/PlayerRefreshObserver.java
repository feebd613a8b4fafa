/*
 * Reloads the player content whenever an Event with non-null Boolean content arrives; false
 * triggers a reload just like true.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerRefreshObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        Boolean content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        // A null event or null content skips the reload.
        if ((content = (Boolean) playerEvent.getContent()) == null) {
            return;
        }

        content.booleanValue();
        this.activity.loadContent();
    }

    public PlayerRefreshObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
