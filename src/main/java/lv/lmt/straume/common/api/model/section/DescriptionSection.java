/*
 * A text section: id, title, description body and whether to show the title, all fixed at
 * construction.
 */
package lv.lmt.straume.common.api.model.section;

public final class DescriptionSection extends Section {
    private final int id;
    private final String title;
    private final String description;
    private final boolean showTitle;

    /**
     * Nothing is checked: a null title or description is kept as passed.
     */
    public DescriptionSection(int id, String title, String description, boolean showTitle) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.showTitle = showTitle;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean getShowTitle() {
        return showTitle;
    }
}
