/*
 * Routes a login outcome Event to the next screen. Acceptance required opens the acceptances
 * graph, and success goes either to profile selection or to the normal post-login destination;
 * other outcomes do nothing.
 */
package app.observers;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import event.Event;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import login.LoginResult;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.LoginActivity;
import kotlin.Pair;

/**
 * Handles login navigation events; LoginResult types other than these two are ignored.
 */
public final class LoginNavigationObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        LoginResult content;
        Event loginEvent = (Event) event;
        if (loginEvent == null) {
            return;
        }

        // A null event or null content is ignored.
        if ((content = (LoginResult) loginEvent.getContent()) == null) {
            return;
        }

        if (content instanceof LoginResult.AcceptanceRequired) {
            NavController controller = this.activity.navController;
            // navController is a late-initialized property, so reading it before setup throws an
            // uninitialized-property exception instead of navigating.
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // Passes isLoggingIn=true as the start arguments of the acceptances graph.
            controller.navigate(R.id.acceptances_graph, BundleKt.bundleOf(new Pair[]{new Pair<>("isLoggingIn", Boolean.TRUE)}), null);
        }
        else if (content instanceof LoginResult.Success) {
            // The selectProfile flag chooses between the profile picker and navigateAfterLogin.
            if (((LoginResult.Success) content).getSelectProfile()) {
                this.activity.navigateToProfiles();
            } else {
                LoginActivity.navigateAfterLogin(this.activity);
            }
        }

    }

    public LoginNavigationObserver(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;
}
