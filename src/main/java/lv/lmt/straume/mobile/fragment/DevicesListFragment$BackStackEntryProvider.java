/*
 * Looks up the devicesGraph back-stack entry through the fragment's NavController.
 * DevicesListFragment wraps this in one Lazy shared by its view-model store and factory providers.
 * getBackStackEntry throws IllegalArgumentException when that graph is not on the back stack.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

import lv.lmt.lmtapplication.R;

import kotlin.jvm.internal.Lambda;

public final class DevicesListFragment$BackStackEntryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModel;

    public DevicesListFragment$BackStackEntryProvider(Fragment fragment, int i) {
        super(0);
        this.$this_activityViewModel = fragment;
    }

    @Override // app.function.Function0
    public Object invoke() {
        return NavHostFragment.findNavController(this.$this_activityViewModel).getBackStackEntry(R.id.devicesGraph);
    }
}
