/*
 * A calendar section: id and title come from the constructor, while shouldShowTitle and
 * pageCalendarList are filled only by Gson through their SerializedName keys.
 */
package lv.lmt.straume.common.api.model.section;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import lv.lmt.straume.common.api.model.PageCalendar;

public final class CalendarSection extends Section {
    private final int id;
    private final String title;
    /**
     * Not set by the constructor, so false unless the JSON carries showTitle.
     */
    @SerializedName("showTitle")
    private boolean shouldShowTitle;
    @SerializedName("pageCalendarList")
    private List<PageCalendar> pageCalendarList;

    public CalendarSection(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean getShouldShowTitle() {
        return shouldShowTitle;
    }

    public List<PageCalendar> getPageCalendarList() {
        return pageCalendarList;
    }
}
