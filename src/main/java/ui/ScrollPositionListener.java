/*
 * RecyclerView scroll listener that reports the item chosen by a SnapHelper to a PositionListener.
 * Depending on NotifyMode, it reports on every scroll callback or only when scrolling stops. The
 * last reported position is kept so that each change is reported once.
 */
package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public int lastPosition;
    public final SnapHelper snapHelper;
    public PositionListener listener;
    public ScrollPositionListener.NotifyMode notifyMode;

    public ScrollPositionListener(SnapHelper snapHelper, PositionListener positionListener, ScrollPositionListener.NotifyMode notifyMode) {
        this.snapHelper = snapHelper;
        this.listener = positionListener;
        this.notifyMode = notifyMode;
        // Starting at -1 means the first real position is reported, while a first result of -1 is
        // not.
        this.lastPosition = -1;
    }

    public final void dispatchPosition(RecyclerView recyclerView) {
        SnapHelper snapHelper = this.snapHelper;
        Intrinsics.checkNotNullParameter(snapHelper, "<this>");
        // -1 stands for a missing layout manager or no snap view.
        int i = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                i = layoutManager.getPosition(snapView);
            }
        }
        // lastPosition updates even when no listener is set, so a listener attached later hears
        // only later changes.
        if (this.lastPosition != i) {
            PositionListener positionListener = this.listener;
            if (positionListener != null) {
                positionListener.onPositionChanged(i);
            }
            this.lastPosition = i;
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so in this mode a report comes once scrolling
        // has stopped.
        if (this.notifyMode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && n == 0) {
            dispatchPosition(recyclerView);
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        // Checks on every scroll step; the comparison in dispatchPosition keeps the calls to real
        // position changes.
        if (this.notifyMode == NotifyMode.NOTIFY_ON_SCROLL) {
            dispatchPosition(recyclerView);
        }
    }

    public enum NotifyMode
    {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE;

        NotifyMode() {
        }
    }
}
