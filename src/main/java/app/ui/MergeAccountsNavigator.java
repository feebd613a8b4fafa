/*
 * A no-argument Kotlin function that navigates from the given SocialProfileStatusFragment to the
 * merge accounts destination and returns Unit.
 */
package app.ui;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.SocialProfileStatusFragment;

public final class MergeAccountsNavigator extends Lambda implements Function0 {
    public final SocialProfileStatusFragment fragment;

    public MergeAccountsNavigator(SocialProfileStatusFragment socialProfileStatusFragment) {
        super(0);
        this.fragment = socialProfileStatusFragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Object invoke() {
        // findNavController throws IllegalStateException if the fragment is not inside a
        // navigation host.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // No arguments or navigation options are passed to the destination.
        navController.navigate(R.id.mergeAccountsFragment, null, null);
        return Unit.INSTANCE;
    }
}
