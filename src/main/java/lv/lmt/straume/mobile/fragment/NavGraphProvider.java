/*
 * Looks up the series_details_graph entry on the fragment's NavController back stack;
 * SeriesDetailsFragment wraps it in one Lazy that both the store provider and the factory provider
 * share.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import lv.lmt.lmtapplication.R;

public final class NavGraphProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public NavGraphProvider(Fragment fragment, int navGraphId) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The NavController throws IllegalArgumentException if this graph is not on the back
        // stack.
        return FragmentKt.findNavController(this.fragment).getBackStackEntry(R.id.series_details_graph);
    }
}
