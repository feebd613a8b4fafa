/*
 * Returns the ViewModelStore of the back-stack entry held in the shared Lazy. DevicesViewModel
 * therefore lives as long as the devicesGraph entry, and every fragment that scopes to that entry
 * gets the same instance.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeviceInfoFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $backStackEntry;

    public DeviceInfoFragment$ViewModelStoreProvider(Lazy lazy, kotlin.reflect.KProperty property) {
        super(0);
        this.$backStackEntry = lazy;
    }

    @Override // app.function.Function0
    public Object invoke() {
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.$backStackEntry.getValue();
        return navBackStackEntry.getViewModelStore();
    }
}
