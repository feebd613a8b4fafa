/*
 * A vertical LinearLayout holding two text views that setDate fills; both highlight calls set the
 * same selected state.
 */
package calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

/** One date of the sliding calendar: the day of the month over the short month name. */
public final class DateView extends LinearLayout {
    public DateTime date;
    public final TextView dayTv;
    public final TextView monthTv;

    public DateView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        dayTv = new TextView(context);
        monthTv = new TextView(context);
        addView(dayTv);
        addView(monthTv);
    }

    public final DateTime getDate() {
        return date;
    }

    public final void setDate(DateTime date) {
        this.date = date;
        // The Joda pattern d gives the unpadded day of the month and MMM the short month name in
        // the default locale, so 5 March shows 5 over Mar; the date must not be null.
        dayTv.setText(date.toString("d"));
        monthTv.setText(date.toString("MMM"));
    }

    public final void setHighlighted(boolean highlighted) {
        // Sets the same selected state as markSelected, so whichever of the two is called last
        // decides.
        setSelected(highlighted);
    }

    public final void markSelected(boolean selected) {
        setSelected(selected);
    }
}
