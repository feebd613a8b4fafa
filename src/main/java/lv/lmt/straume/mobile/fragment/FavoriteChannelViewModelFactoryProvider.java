/*
 * Builds the Hilt ViewModel factory for view models scoped to a navigation back-stack entry,
 * passing the host activity, the entry, the entry's arguments as defaults and its default factory.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class FavoriteChannelViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy backStackEntry;

    @Override
    public Object invoke() {
        // Both the activity and the entry are read at call time, so a call needs an attached
        // fragment and the graph on the back stack.
        FragmentActivity activity = this.fragment.requireActivity();
        NavBackStackEntry entry = (NavBackStackEntry) this.backStackEntry.getValue();
        Intrinsics.checkNotNullExpressionValue(entry, "backStackEntry");
        return HiltViewModelFactory.createInternal(activity, entry, entry.getArguments(), entry.getDefaultViewModelProviderFactory());
    }

    public FavoriteChannelViewModelFactoryProvider(Fragment fragment, Lazy backStackEntry, KProperty property) {
        super(0);
        this.fragment = fragment;
        this.backStackEntry = backStackEntry;
    }
}
