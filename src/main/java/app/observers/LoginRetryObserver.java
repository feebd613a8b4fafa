/*
 * Continues to the post-login destination when a retry Event carrying true arrives; a null event,
 * null content and false are ignored.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginRetryObserver<T> implements Observer {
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
            // This is the same navigateAfterLogin path a successful login takes when no profile
            // selection is asked for.
            LoginActivity.navigateAfterLogin(this.activity);
        }

    }

    public LoginRetryObserver(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
