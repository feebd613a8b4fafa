package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavBackStackEntry;

import app.util3.j_2;

/**
 * Creates the view model factory for the graph's back stack entry.
 */
public final class SearchFilterFragment$Factory extends j_2 implements vd.a_2 {
    public final ld.e_2 entry$delegate;
    public final Fragment fragment;

    public SearchFilterFragment$Factory(Fragment fragment, ld.e_2 entry$delegate, ce.g_2 property) {
        super(0);
        this.fragment = fragment;
        this.entry$delegate = entry$delegate;
    }

    /**
     * Uses the same entry delegate as the Owner, so the factory and the store belong to one back
     * stack entry. The activity is fetched each time this is invoked, not at construction.
     */
    @Override
    public Object invoke() {
        FragmentActivity requireActivity = fragment.l0();
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry$delegate.getValue();
        return d.i_2.d(requireActivity, backStackEntry);
    }
}
