/*
 * Shows the API-unreachable container on the login screen when the observed number equals 200.
 */
package app.observers;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import app.livedata.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.activity.LoginActivity;

public final class LoginUnreachableObserver<T> implements Observer {

    public LoginUnreachableObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object event) {
        if (event != null) {
            // Only 200 triggers the show; any other value, for example 503, does nothing, and this
            // observer never hides the container. The value is read through Number, so both an
            // Integer and a Long work.
            if (((Number)event).intValue() == 200) {
                FrameLayout frameLayout = this.activity.getBinding().apiUnreachableFragmentContainer;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.apiUnreachableFragmentContainer");
                DimensionUtils.show(frameLayout);
            }
        }
    }

    public final LoginActivity activity;
}
