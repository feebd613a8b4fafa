package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import app.databinding.CalendarBinding;
import app.transport.CalendarCellRunnable;
import app.ui.lists.DispatchingClickListener;

import widget.CalendarCellView;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * Observer for the calendar content list: adds one cell per item, selects the first
 * item when nothing is selected yet and keeps the previously selected item selected.
 */
public final class ContentListObserver<T> implements Observer {
    public final CalendarFragment fragment;

    public ContentListObserver(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            Iterable contentItems = (List) obj;
            CalendarFragment calendarFragment = this.fragment;
            CalendarBinding binding = (CalendarBinding) calendarFragment.getBinding();

            LinearLayout container = binding.containerLayout;
            // Cells are rebuilt on every emission, so the old cells and their click listeners are
            // dropped first.
            container.removeAllViews();

            int idx = 0;
            Iterator iterator = contentItems.iterator();
            while (iterator.hasNext()) {
                Object obj2 = iterator.next();
                int i = idx + 1;
                // idx can only turn negative through integer overflow. This branch never falls
                // through.
                if (idx < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ContentUiModel contentUiModel = (ContentUiModel) obj2;

                Context context = calendarFragment.m0();
                CalendarCellView cellView = new CalendarCellView(context, (AttributeSet) null, 0, 6);

                // Only the first item can become the default selection, and only while the live
                // stream has no value yet.
                if (idx == 0) {
                    LiveData selectedIdLive = calendarFragment.getViewModelCompat().liveStream;
                    Object value = selectedIdLive.getValue();
                    if (value == null) {
                        // The item itself is passed only for a MultiplexLiveStream item. Other
                        // content types pass null.
                        calendarFragment.getViewModelCompat().postLiveStreamId(
                                contentUiModel.getId(),
                                kotlin.jvm.internal.Intrinsics.areEqual(contentUiModel.getContentType(), "MultiplexLiveStream") ? contentUiModel : null
                        );
                        // The selected cell is kept in viewModelFactory so that later items in
                        // this loop compare against it.
                        calendarFragment.viewModelFactory = cellView;
                        cellView.setSelectedState(true);
                    }
                }

                // A remembered selection moves to the matching new cell. Multiplex streams match
                // on multiplex stream id, and other content matches on id.
                CalendarCellView selectedCell = calendarFragment.viewModelFactory;
                if (selectedCell != null) {
                    ContentUiModel selectedContent = selectedCell.getContentUiModel();
                    if (selectedContent != null && (
                            (kotlin.jvm.internal.Intrinsics.areEqual(selectedContent.getContentType(), "MultiplexLiveStream")
                                    && kotlin.jvm.internal.Intrinsics.areEqual(selectedContent.getMultiplexStreamId(), contentUiModel.getMultiplexStreamId())) ||
                            (!kotlin.jvm.internal.Intrinsics.areEqual(selectedContent.getContentType(), "MultiplexLiveStream")
                                    && selectedContent.getId() == contentUiModel.getId())
                    )) {
                        cellView.setSelectedState(true);
                        calendarFragment.viewModelFactory = cellView;
                    }
                }

                cellView.setOnClickListener(new DispatchingClickListener(calendarFragment, cellView, contentUiModel));

                binding = (CalendarBinding) calendarFragment.getBinding();
                LinearLayout target = binding.containerLayout;
                target.addView(cellView);
                // The runnable is posted, so it runs after this observer returns, once the cell is
                // in the container.
                target.post(new CalendarCellRunnable(cellView, contentUiModel));

                idx = i;
            }
        }
    }
}
