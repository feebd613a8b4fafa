/*
 * Shows the calendar fragment's page-content list when it has items and hides it when it is empty.
 * In both cases the list is submitted to the adapter, so an empty update also clears the adapter
 * while the view is hidden. Null updates are ignored.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import java.util.List;

import app.databinding.CalendarBinding;
import app.livedata.DimensionUtils;

public final class PageContentObserver<T> implements Observer {
    public final CalendarSectionFragment viewModel;

    public PageContentObserver(CalendarSectionFragment calendarSectionFragment) {
        this.viewModel = calendarSectionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            List list = (List) t;
            CalendarBinding binding = this.viewModel.getBinding();
            RecyclerView recyclerView = binding.pageContentRv;
            boolean hasItems = !list.isEmpty();
            DimensionUtils.setVisible(recyclerView, hasItems);
            this.viewModel.adapter.submitList(list);
        }
    }
}
