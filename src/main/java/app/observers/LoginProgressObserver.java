/*
 * Mirrors a Boolean loading flag onto the login screen's progress bar through
 * DimensionUtils.setVisible; a null value leaves the bar unchanged.
 */
package app.observers;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.livedata.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginProgressObserver<T> implements Observer {
    public LoginProgressObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object event) {

        if (event != null) {
            boolean isVisible = (Boolean) event;
            ProgressBar progressBar = this.activity.getBinding().loadingProgressBar;
            // Fails fast with a named message if the binding has no progress bar view, instead of
            // passing null on.
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingProgressBar");
            DimensionUtils.setVisible(progressBar, isVisible);
        }

    }

    public final LoginActivity activity;
}
