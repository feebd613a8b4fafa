/*
 * Submits each non-null episode list to the series details fragment's adapter and makes the list
 * view visible. Unlike PageContentObserver, it shows the view even for an empty list, and nothing
 * here hides it again.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.lifecycle.Observer;

import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class SeriesEpisodesObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public SeriesEpisodesObserver(SeriesDetailsFragment seriesDetailsFragment) {
        this.fragment = seriesDetailsFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            List list = (List) t;
            RecyclerView recyclerView = this.fragment.getBinding().pageContentRv;
            DimensionUtils.show(recyclerView);
            this.fragment.adapter.submitList(list);
        }
    }
}
