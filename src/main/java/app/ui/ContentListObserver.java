/*
 * Rebuilds the calendar's cell list each time the observed list changes: the container is emptied,
 * one CalendarCellView is added per item, and each cell is bound later through a posted
 * CalendarCellRunnable. The fragment's viewModelFactory field holds the selected cell and is
 * shared by the rebuild and by every cell's click listener. The first item seeds a selection when
 * the view model has no live stream value yet, and any cell matching the previously selected
 * content is selected again. A click scrolls the page to the top and, for a different cell, moves
 * the selection and posts its id.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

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
        // A null list leaves the existing cells in place; only a non-null list rebuilds the
        // container.
        if (obj != null) {
            Iterable contentItems = (List) obj;
            CalendarFragment calendarFragment = this.fragment;
            CalendarBinding binding = (CalendarBinding) calendarFragment.getBinding();

            LinearLayout container = binding.containerLayout;
            // All cells from the previous list are removed first, so the container never holds two
            // generations; viewModelFactory still points at an old, detached cell until a match
            // below replaces it.
            container.removeAllViews();

            int idx = 0;
            Iterator iterator = contentItems.iterator();
            while (iterator.hasNext()) {
                Object obj2 = iterator.next();
                int i = idx + 1;
                // idx turns negative only if the count passes Integer.MAX_VALUE, and then the loop
                // stops with an index overflow error.
                if (idx < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ContentUiModel contentUiModel = (ContentUiModel) obj2;

                Context context = calendarFragment.m0();
                CalendarCellView cellView = new CalendarCellView(context, (AttributeSet) null, 0, 6);

                // Only the first item can seed a selection, and only while the live stream value
                // is still null, so a later list never overrides an existing choice.
                if (idx == 0) {
                    LiveData selectedIdLive = calendarFragment.getViewModelCompat().getLiveStream();
                    Object value = selectedIdLive.getValue();
                    if (value == null) {
                        // The model itself is posted only for MultiplexLiveStream items; other
                        // types post the id with null.
                        calendarFragment.getViewModelCompat().postLiveStreamId(
                                contentUiModel.getId(),
                                kotlin.jvm.internal.Intrinsics.areEqual(contentUiModel.getContentType(), "MultiplexLiveStream") ? contentUiModel : null
                        );
                        calendarFragment.viewModelFactory = cellView;
                        cellView.setSelectedState(true);
                    }
                }

                CalendarCellView selectedCell = calendarFragment.viewModelFactory;
                if (selectedCell != null) {
                    ContentUiModel selectedContent = selectedCell.getContentUiModel();
                    // Matching rule: when the selected content is a MultiplexLiveStream, cells
                    // match on multiplexStreamId; otherwise they match on id. Example: a selected
                    // non-multiplex item with id 7 reselects the new cell for id 7, whatever its
                    // multiplexStreamId.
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

                // Each listener captures its own cell and item, so a click acts on the list
                // generation that created it.
                cellView.setOnClickListener(v -> {
                    // Expand the app bar and scroll the enclosing NestedScrollView back to the top.
                    ViewParent parent = ((CalendarBinding) calendarFragment.getBinding()).getRoot().getParent().getParent().getParent();
                    if (parent != null && (parent instanceof NestedScrollView)) {
                        NestedScrollView nestedScrollView = (NestedScrollView) parent;
                        ViewParent parent2 = nestedScrollView.getParent();
                        CoordinatorLayout coordinatorLayout = parent2 instanceof CoordinatorLayout ? (CoordinatorLayout) parent2 : null;
                        if (coordinatorLayout != null) {
                            View firstChild = coordinatorLayout.getChildAt(0);
                            if (firstChild == null) {
                                // A CoordinatorLayout with no children makes the click throw here
                                // rather than skip the app bar step.
                                throw new IndexOutOfBoundsException("Index: 0, Size: " + coordinatorLayout.getChildCount());
                            }
                            if (firstChild instanceof AppBarLayout) {
                                ViewGroup.LayoutParams layoutParams = ((AppBarLayout) firstChild).getLayoutParams();
                                AppBarLayout.Behavior appBarBehavior = null;
                                CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                                CoordinatorLayout.Behavior behavior = coordinatorParams == null ? null : coordinatorParams.getBehavior();
                                if (behavior instanceof AppBarLayout.Behavior) {
                                    appBarBehavior = (AppBarLayout.Behavior) behavior;
                                }
                                if (appBarBehavior != null) {
                                    // Offset 0 puts the app bar back in its fully expanded
                                    // position before the scroll view jumps to the top.
                                    appBarBehavior.setTopAndBottomOffset(0);
                                }
                            }
                        }
                        nestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                    // Clicking the cell that is already selected only scrolls; no id is posted
                    // again.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(calendarFragment.viewModelFactory, cellView)) {
                        CalendarCellView calendarCellView = calendarFragment.viewModelFactory;
                        if (calendarCellView != null) {
                            calendarCellView.setSelectedState(false);
                        }
                        calendarFragment.viewModelFactory = cellView;
                        cellView.setSelectedState(true);
                        boolean isMultiplex = kotlin.jvm.internal.Intrinsics.areEqual(contentUiModel.getContentType(), "MultiplexLiveStream");
                        if (isMultiplex) {
                            calendarFragment.getViewModelCompat().postLiveStreamId(contentUiModel.getId(), contentUiModel);
                        } else {
                            calendarFragment.getViewModelCompat().postLiveStreamId(contentUiModel.getId(), null);
                        }
                    }
                });

                binding = (CalendarBinding) calendarFragment.getBinding();
                LinearLayout target = binding.containerLayout;
                target.addView(cellView);
                // The item is bound after the cell is attached, through a runnable posted to the
                // container's message queue.
                target.post(new CalendarCellRunnable(cellView, contentUiModel));

                idx = i;
            }
        }
    }
}
