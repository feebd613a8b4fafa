/*
 * Turns a login error Event into user feedback. API errors are sorted by status code, a missing
 * network shows the unreachable screen, and any other Throwable shows its own message in the
 * default error dialog.
 */
package app.observers;

import androidx.lifecycle.Observer;

import event.Event;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.mobile.activity.LoginActivity;
import network.NoNetworkException;

public final class LoginErrorObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        Throwable content;
        Event resultEvent = (Event) event;
        if (resultEvent == null) {
            return;
        }

        if ((content = (Throwable) resultEvent.getContent()) == null) {
            return;
        }

        if (content instanceof StraumeApiError) {
            StraumeApiError straumeApiError = (StraumeApiError) content;
            Integer code = straumeApiError.getCode();
            // Codes -1 and 500 count as network errors and 503 as service unavailable, and all
            // three lead to the same unreachable screen; for example, code 503 makes
            // serviceUnavailable true.
            boolean networkError = ((code != null && code == -1) || (code != null && code == 500));
            boolean serviceUnavailable = code != null && code == 503;
            if (networkError || serviceUnavailable) {
                LoginActivity.showApiUnreachable(this.activity);
            } else if (code != null && code == 400) {
                this.activity.showErrorDialog(((StraumeApiError) content).getMessage(), code);
            } else {
                LoginActivity activity = this.activity;
                BaseActivity.showErrorDialogDefault(activity, activity.getString(R.string.something_went_wrong), null, 2, null);
            }
        } else if (content instanceof NoNetworkException) {
            LoginActivity.showApiUnreachable(this.activity);
        } else {
            LoginActivity activity = this.activity;
            String text = content.getMessage();
            // Falls back to the generic string when the throwable has no message.
            if (text == null) {
                text = this.activity.getString(R.string.something_went_wrong);
            }
            BaseActivity.showErrorDialogDefault(activity, text, null, 2, null);
        }

    }

    public LoginErrorObserver(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
