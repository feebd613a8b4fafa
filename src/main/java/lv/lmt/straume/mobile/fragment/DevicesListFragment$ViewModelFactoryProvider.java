/*
 * Builds the Hilt view-model factory for DevicesListFragment's DevicesViewModel from the
 * devicesGraph back-stack entry, using that entry's arguments and default factory. requireActivity
 * throws IllegalStateException if this runs while the fragment is detached.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DevicesListFragment$ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_activityViewModel;
    public final Lazy $backStackEntry;

    public DevicesListFragment$ViewModelFactoryProvider(Fragment fragment, Lazy lazy, kotlin.reflect.KProperty property) {
        super(0);
        this.$this_activityViewModel = fragment;
        this.$backStackEntry = lazy;
    }

    @Override // app.function.Function0
    public Object invoke() {
        FragmentActivity requireActivity = this.$this_activityViewModel.requireActivity();
        // Reads the same Lazy as the store provider, so the factory and the store come from one
        // back-stack entry.
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.$backStackEntry.getValue();
        return HiltViewModelFactory.createInternal(requireActivity, navBackStackEntry, navBackStackEntry.getArguments(), navBackStackEntry.getDefaultViewModelProviderFactory());
    }
}
