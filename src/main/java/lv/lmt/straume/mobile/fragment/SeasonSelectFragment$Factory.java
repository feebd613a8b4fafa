/*
 * Builds the view model factory for the season fragment's graph-scoped view model, combining the
 * host activity with the back stack entry resolved by the shared lazy.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Lambda;

/**
 * Creates the view model factory for the graph's back stack entry.
 */
public final class SeasonSelectFragment$Factory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The same lazy the store owner reads, so the factory and the store refer to one entry.
     */
    public final kotlin.Lazy entry$delegate;
    public final Fragment fragment;

    public SeasonSelectFragment$Factory(Fragment fragment, kotlin.Lazy entry$delegate, kotlin.reflect.KProperty property) {
        super(0);
        this.fragment = fragment;
        this.entry$delegate = entry$delegate;
    }

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is not attached, so this may only run once it is
        // attached.
        FragmentActivity requireActivity = fragment.requireActivity();
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry$delegate.getValue();
        return NavGraphViewModelsKt.navGraphFactory(requireActivity, backStackEntry);
    }
}
