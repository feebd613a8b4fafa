/*
 * Closes the player activity whenever an Event with non-null Boolean content arrives; the value
 * itself does not matter, so false finishes the activity just like true.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerFinishObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        Boolean content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        // Only a null event or null content keeps the activity open.
        if ((content = (Boolean) playerEvent.getContent()) == null) {
            return;
        }

        content.booleanValue();
        this.activity.finish();

    }

    public PlayerFinishObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
