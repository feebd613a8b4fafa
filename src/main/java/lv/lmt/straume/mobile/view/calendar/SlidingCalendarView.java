/*
 * Shows a horizontally scrolling row of DateView cells built from a date list. Tapping a cell
 * moves the single selection to it, scrolls it to the screen centre and passes its date to
 * onDateClickedAction. Setting that action selects the first cell and reports its date, so
 * setDates must run first or there is no cell to select. selectedView is shared state between the
 * tap listeners and setOnDateClickedAction.
 */
package lv.lmt.straume.mobile.view.calendar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import calendar.DateView;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lv.lmt.lmtapplication.R;

import org.joda.time.DateTime;

import app.livedata.DimensionUtils;

public final class SlidingCalendarView extends HorizontalScrollView {
    public DateView selectedView;
    public Function1<? super DateTime, Unit> onDateClickedAction;
    /**
     * A kotlin Lazy holding the side padding in pixels, read through getSidePadding.
     */
    public final Lazy sidePadding = DimensionUtils.getDimensionPixelSize(this, R.dimen.section_side_padding);
    public final LinearLayout container;

    public SlidingCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 2 is View.OVER_SCROLL_NEVER, so no over-scroll glow shows at either end.
        setOverScrollMode(2);
        LinearLayout layout = new LinearLayout(context);
        // -1 is MATCH_PARENT in both directions, and the 0 on the next line is HORIZONTAL.
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        layout.setOrientation(0);
        layout.setPadding(getSidePadding(), 0, getSidePadding(), 0);
        // Turning off clipping lets cells scroll through the side padding instead of being cut at
        // its edge.
        layout.setClipToPadding(false);
        container = layout;
        addView(container);
    }

    private int getSidePadding() {
        return ((Number) sidePadding.getValue()).intValue();
    }

    public final Function1<DateTime, Unit> getOnDateClickedAction() {
        return (Function1<DateTime, Unit>) onDateClickedAction;
    }

    public final void setDates(List<DateTime> dateList) {
        container.removeAllViews();
        for (DateTime date : dateList) {
            Context context = getContext();
            DateView item = new DateView(context, null, 0, 6);
            item.setDate(date);
            item.setOnClickListener(view -> {
                // The previous cell is unmarked first, so at most one cell stays marked.
                DateView selected = this.selectedView;
                if (selected != null) {
                    selected.markSelected(false);
                }
                this.selectedView = item;
                item.markSelected(true);
                // Scroll so that the tapped date sits in the middle of the screen.
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                // Example: screen width 1080, cell left 700 and width 100 give 700 - 540 + 50 =
                // 210, so the cell's centre at 750 ends up 540 px from the scroll view's left
                // edge.
                smoothScrollTo(((view.getLeft() - metrics.widthPixels / 2) + (view.getWidth() / 2)) - 0, 0);
                Function1<DateTime, Unit> onDateClickedAction = getOnDateClickedAction();
                if (onDateClickedAction != null) {
                    onDateClickedAction.invoke(date);
                }
            });
            container.addView(item);
        }
    }

    /**
     * Stores the action and selects the first date, reporting it to the action.
     */
    public final void setOnDateClickedAction(Function1<? super DateTime, Unit> action) {
        this.onDateClickedAction = action;
        // Reads child 0, which exists only if setDates has already added cells; with an empty row
        // nothing is selected or reported.
        View firstChild = container.getChildAt(0);
        DateView cell;
        if (firstChild instanceof DateView) {
            cell = (DateView) firstChild;
        } else {
            cell = null;
        }
        if (cell != null) {
            selectedView = cell;
            // Marks the first cell with setHighlighted, while taps use markSelected.
            cell.setHighlighted(true);
            DateTime date = cell.getDate();
            // The action runs only when both the cell's date and the new action are non-null.
            if (date != null && action != null) {
                action.invoke(date);
            }
        }
    }
}
