package lv.lmt.straume.common.api.model.section;

public final class CalendarSection extends Section {
    private final int id;
    private final String title;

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
}
