/*
 * Shows or hides the login screen's no-connection banner from a Boolean value; a null value is
 * ignored and leaves the banner as it is.
 */
package app.observers;

import androidx.lifecycle.Observer;

import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginBannerObserver<T> implements Observer {
    public LoginBannerObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object event) {
        if (event != null) {
            boolean isVisible = ((Boolean)event).booleanValue();
            this.activity.getBinding().noConnectionView.setBannerVisible(isVisible);
        }

    }

    public final LoginActivity activity;
}
