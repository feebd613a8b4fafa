/*
 * Reports player error codes through the activity's error reporter, except codes -925 and 400; a
 * null event or null content is ignored.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerErrorCodeObserver implements Observer {
    @Override
    public void onChanged(Object event) {
        Number content;
        Event playerEvent = (Event) event;
        if (playerEvent == null) {
            return;
        }

        if ((content = (Number) playerEvent.getContent()) == null) {
            return;
        }

        int errorCode = content.intValue();
        // For example, code 500 is reported while 400 is not; the code itself is not passed to
        // report().
        if (errorCode != -925 && errorCode != 400) {
            this.activity.errorReporter.report();
        }

    }

    public PlayerErrorCodeObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    public final PlayerActivity activity;
}
