/*
 * Finds the navigation back-stack entry of favorite_channel_list_form_graph for the given
 * fragment; NavController.getBackStackEntry throws IllegalArgumentException when that graph is not
 * on the back stack.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.FragmentKt;

import lv.lmt.lmtapplication.R;

public final class FavoriteChannelNavGraphProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return FragmentKt.findNavController(this.fragment).getBackStackEntry(R.id.favorite_channel_list_form_graph);
    }

    public FavoriteChannelNavGraphProvider(Fragment fragment, int graphId) {
        super(0);
        this.fragment = fragment;
    }
}
