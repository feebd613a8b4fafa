package app.transport;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import widget.CalendarCellView;

/** Hands the content to its calendar cell once the cell is in the container. */
public final class CalendarCellRunnable implements Runnable {
    public final CalendarCellView cell;
    public final ContentUiModel content;

    public CalendarCellRunnable(CalendarCellView cell, ContentUiModel content) {
        this.cell = cell;
        this.content = content;
    }

    @Override
    public void run() {
        cell.setContentUiModel(content);
    }
}
