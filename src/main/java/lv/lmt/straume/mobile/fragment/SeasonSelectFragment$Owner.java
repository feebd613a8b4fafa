/*
 * Gives the season fragment's view model lookup the ViewModelStore of the series details graph
 * entry, so the view model lives as long as that entry.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the graph's back stack entry.
 */
public final class SeasonSelectFragment$Owner extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy backStackEntry$delegate;

    public SeasonSelectFragment$Owner(kotlin.Lazy backStackEntry$delegate, kotlin.reflect.KProperty property) {
        super(0);
        this.backStackEntry$delegate = backStackEntry$delegate;
    }

    @Override
    public Object invoke() {
        // Reading the lazy here may be the first access, which triggers the navigation lookup.
        NavBackStackEntry backStackEntry = (NavBackStackEntry) backStackEntry$delegate.getValue();
        return backStackEntry.getViewModelStore();
    }
}
