package lv.lmt.straume.mobile.uimodel;

import ld.m_2;

import org.joda.time.LocalDate;

import app.function.a_2;

import x.e_2;

/**
 * Date and title are fixed at construction from the current local date and the offset. They don't
 * advance if the model outlives the day.
 */
public final class CalendarDayUiModel {
    private final boolean active;
    private final LocalDate date;
    private final boolean holiday;
    private final int offset;
    private final a_2<m_2> onClick;
    private final String title;

    public CalendarDayUiModel(int offset, a_2<m_2> onClick, boolean active, boolean holiday) {
        e_2.g(onClick, "onClick");
        this.offset = offset;
        this.onClick = onClick;
        this.active = active;
        this.holiday = holiday;
        LocalDate localDate = new LocalDate().I(offset);
        this.date = localDate;
        this.title = String.valueOf(localDate.l());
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

    public final a_2<m_2> getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Clicks on inactive days are ignored, although the callback stays reachable through
     * getOnClick().
     */
    public final void onClick() {
        if (this.active) {
            this.onClick.invoke();
        }
    }
}
