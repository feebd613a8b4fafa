/*
 * Holds one calendar section for the UI: an id, a title with a flag for whether to show it, and
 * the PageCalendar the section displays. The id, title and flag can be changed after construction,
 * but the calendar is fixed.
 */
package lv.lmt.straume.mobile.uimodel.section;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lv.lmt.straume.common.api.model.PageCalendar;

public final class CalendarSectionUiModel implements SectionUiModel {
    private int id;
    private String title;
    private boolean shouldShowTitle;
    private final PageCalendar pageCalendar;

    public CalendarSectionUiModel(int id, String title, boolean shouldShowTitle, PageCalendar pageCalendar) {
        this.id = id;
        this.title = title;
        this.shouldShowTitle = shouldShowTitle;
        this.pageCalendar = pageCalendar;
    }

    // Default-arguments bridge: bit 2 of the mask replaces the title with an empty one
    public CalendarSectionUiModel(int id, String title, boolean shouldShowTitle, PageCalendar pageCalendar, int mask,
            DefaultConstructorMarker marker) {
        // Only the 2 bit is checked. A mask of 0 keeps the given title, and a mask of 2 yields ""
        // whatever title was passed. The marker argument is never read.
        this(id, (mask & 2) != 0 ? "" : title, shouldShowTitle, pageCalendar);
    }

    @Override
    public int getId() {
        return this.id;
    }

    public final PageCalendar getPageCalendar() {
        return this.pageCalendar;
    }

    public final boolean getShouldShowTitle() {
        return this.shouldShowTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public final void setShouldShowTitle(boolean shouldShowTitle) {
        this.shouldShowTitle = shouldShowTitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
