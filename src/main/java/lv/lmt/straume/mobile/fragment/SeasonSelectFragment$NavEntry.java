/*
 * Resolves the back stack entry of the series details graph for the season fragment; it runs only
 * when the shared lazy is first read.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import lv.lmt.lmtapplication.R;

import kotlin.jvm.internal.Lambda;

/**
 * Looks up the back stack entry of the series details navigation graph.
 */
public final class SeasonSelectFragment$NavEntry extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public SeasonSelectFragment$NavEntry(Fragment fragment, int destinationId) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The navigation library throws if the series details graph is not on the back stack.
        return androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.series_details_graph);
    }
}
