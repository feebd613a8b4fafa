/*
 * Returns the ViewModelStore of a navigation back-stack entry, so view models built with it live
 * as long as that entry, not as long as a single fragment.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class FavoriteChannelBackStackEntryProvider extends Lambda implements Function0 {
    public final Lazy backStackEntry;

    @Override
    public Object invoke() {
        // Reading the lazy finds the back-stack entry on the first call only; later calls reuse
        // that entry.
        NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
        Intrinsics.checkNotNullExpressionValue(entry, "backStackEntry");
        return entry.getViewModelStore();
    }

    public FavoriteChannelBackStackEntryProvider(Lazy backStackEntry, KProperty property) {
        super(0);
        this.backStackEntry = backStackEntry;
    }
}
