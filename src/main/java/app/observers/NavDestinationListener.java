/*
 * One listener class serves three owners: the login activity, the main activity and the
 * bottom-navigation fragment. Each owner has its own constructor, which records a kind of 0, 1 or
 * 2. onDestinationChanged switches on kind and casts owner back to the matching type before using
 * its app status view model, so the constructors must always set kind and owner together.
 */
package app.observers;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.ui.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.activity.MainActivity;
import lv.lmt.straume.mobile.fragment.BottomNavFragment;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * Stored as Object so that one field can hold any of the three owner types.
     */
    public final Object owner;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Every destination change refreshes the app status; both activities also show the banner
        // while there is no network connection.
        switch (kind) {
            case 0 -> {
                LoginActivity activity = (LoginActivity) owner;
                int i = LoginActivity.DEFAULT_FLAGS;
                // The destination is null-checked but not otherwise read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(destination, "$noName_1");
                activity.getAppStatusViewModel().refresh();
                // A null noNetworkConnection counts as connected; this listener only ever shows the
                // banner and never hides it.
                if (Intrinsics.areEqual((Object)activity.getAppStatusViewModel().noNetworkConnection.getValue(), true)) {
                    activity.getBinding().noConnectionView.setBannerVisible(true);
                }
            }
            case 1 -> {
                MainActivity activity = (MainActivity) owner;
                int i = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(destination, "$noName_1");
                activity.getAppStatusViewModel().refresh();
                // Same check as the login branch, against the main activity's own view model and
                // banner.
                if (Intrinsics.areEqual((Object)activity.getAppStatusViewModel().noNetworkConnection.getValue(), true)) {
                    activity.getBinding().noConnectionView.setBannerVisible(true);
                }
            }
            // Reached for kind 2; the fragment only refreshes and has no banner step.
            default -> {
                BaseFragment fragment = (BottomNavFragment) owner;
                int i = BottomNavFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(destination, "$noName_1");
                fragment.getAppStatusViewModel().refresh();
            }
        }
    }

    public NavDestinationListener(LoginActivity owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public NavDestinationListener(MainActivity owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public NavDestinationListener(BottomNavFragment owner) {
        this.kind = 2;
        this.owner = owner;
    }

    /**
     * Set only by the constructors and, being final, never changed afterwards.
     */
    public final int kind;
}
