/*
 * Models one day cell of a calendar strip: its date is today plus an offset in days, its title is
 * the day of the month, and a click runs the callback only when the day is active.
 */
package lv.lmt.straume.mobile.uimodel;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayUiModel {
    private final boolean active;
    private final LocalDate date;
    private final boolean holiday;
    private final int offset;
    private final Function0<Unit> onClick;
    private final String title;

    public CalendarDayUiModel(int offset, Function0<Unit> onClick, boolean active, boolean holiday) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.offset = offset;
        this.onClick = onClick;
        this.active = active;
        this.holiday = holiday;
        // The date is fixed at construction from the device's current date. For example, offset 2
        // built on the 30th of a 31-day month gives the 1st of the next month, with title "1".
        LocalDate localDate = new LocalDate().plusDays(offset);
        this.date = localDate;
        this.title = String.valueOf(localDate.getDayOfMonth());
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean getHoliday() {
        return this.holiday;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * A click on an inactive day does nothing.
     */
    public final void onClick() {
        if (this.active) {
            this.onClick.invoke();
        }
    }
}
