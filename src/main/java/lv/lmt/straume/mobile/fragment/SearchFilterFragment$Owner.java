package lv.lmt.straume.mobile.fragment;

import androidx.navigation.NavBackStackEntry;

import app.util3.j_2;

/**
 * Supplies the view model store of the graph's back stack entry.
 */
public final class SearchFilterFragment$Owner extends j_2 implements vd.a_2 {
    public final ld.e_2 backStackEntry$delegate;

    public SearchFilterFragment$Owner(ld.e_2 backStackEntry$delegate, ce.g_2 property) {
        super(0);
        this.backStackEntry$delegate = backStackEntry$delegate;
    }

    /**
     * Reads the entry through the delegate shared with the factory, so the store and the factory
     * refer to one back stack entry.
     */
    @Override
    public Object invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) backStackEntry$delegate.getValue();
        return backStackEntry.k();
    }
}
