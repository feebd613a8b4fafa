/*
 * A two-span grid layout with vertical scrolling turned off, so the RecyclerView never scrolls its
 * items vertically itself.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollingGridLayoutManager extends GridLayoutManager {
    public NonScrollingGridLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
