package app.observers;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import event.Event;
import kotlin.jvm.internal.Intrinsics;
import ktx.BundleBuilder;
import login.LoginEvent;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.LoginActivity;
import kotlin.Pair;

/**
 * Handles login navigation events; LoginEvent types other than these two are ignored.
 */
public final class LoginNavigationObserver<T> implements Observer {
    @Override
    public void onChanged(Object event) {
        LoginEvent content;
        Event loginEvent = (Event) event;
        if (loginEvent == null) {
            return;
        }

        if ((content = (LoginEvent) loginEvent.getContent()) == null) {
            return;
        }

        if (content instanceof LoginEvent.ShowAcceptances) {
            NavController controller = this.activity.navController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // Opens the acceptances graph with isLoggingIn set to true.
            controller.navigate(R.id.acceptances_graph, BundleBuilder.bundleOf(new Pair[]{new Pair<>("isLoggingIn", Boolean.TRUE)}), null);
        }
        else if (content instanceof LoginEvent.NavigationRequest) {
            // toProfiles picks profile selection over the default post-login route.
            if (((LoginEvent.NavigationRequest) content).toProfiles) {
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
