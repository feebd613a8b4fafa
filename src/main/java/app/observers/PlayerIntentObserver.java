/*
 * Merges a Bundle from an Event into the activity's intent extras, then reloads content; the
 * extras are always updated before loadContent runs.
 */
package app.observers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerIntentObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        Bundle content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        if ((content = (Bundle) playerEvent.getContent()) == null) {
            return;
        }

        // putExtras adds or overwrites keys, and existing extras that are not in the bundle stay.
        activity.getIntent().putExtras(content);
        activity.loadContent();
    }

    public PlayerIntentObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
