/*
 * Finishes the login activity when an Event carrying true arrives.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginCloseObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        Boolean content;
        Event resultEvent = (Event) event;
        // A null event or null content is ignored, and false content also does nothing, so only
        // true closes the screen.
        if (resultEvent == null) {
            return;
        }

        if ((content = (Boolean) resultEvent.getContent()) == null) {
            return;
        }

        if (content) {
            this.activity.finish();
        }

    }

    public LoginCloseObserver(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
