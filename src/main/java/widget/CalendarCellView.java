package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * One stream cell of the calendar's content list: shows the content's title and subtitle and
 * keeps the content it stands for; the selected cell is drawn in its selected state.
 */
public final class CalendarCellView extends LinearLayout {
    public ContentUiModel contentUiModel;
    public final TextView titleView;
    public final TextView subtitleView;

    public CalendarCellView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
    }

    public CalendarCellView(Context context) {
        this(context, null, 0, 0);
    }

    public final ContentUiModel getContentUiModel() {
        return contentUiModel;
    }

    public final void setContentUiModel(ContentUiModel model) {
        this.contentUiModel = model;
        titleView.setText(model.getTitle());
        subtitleView.setText(model.getSubtitle());
    }

    public final void setSelectedState(boolean selected) {
        setSelected(selected);
    }

    public final void setActive(boolean active) {
        setSelectedState(active);
    }
}
