/*
 * Opens profile selection when an Event carrying true arrives; a null event, null content or false
 * leaves the screen as it is.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginStartObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        Boolean content;
        Event resultEvent = (Event) event;
        if (resultEvent == null) {
            return;
        }

        if ((content = (Boolean) resultEvent.getContent()) == null) {
            return;
        }

        if (content) {
            // This is the same call the navigation observer makes for a success that asks to
            // select a profile.
            this.activity.navigateToProfiles();
        }

    }

    public LoginStartObserver(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
