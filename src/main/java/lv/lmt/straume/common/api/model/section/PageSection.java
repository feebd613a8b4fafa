/*
 * Section variant for a page entry: id and title are final and serve the Section contract. Page
 * id, the type string and sequence can be changed through setters after construction. Type is free
 * text and is never checked against any fixed set of values.
 */
package lv.lmt.straume.common.api.model.section;

public final class PageSection extends Section {

    private final int id;
    private final String title;

    public PageSection(int id, String title, int pageId, String type, int sequence) {
        this.id = id;
        this.title = title;
        this.pageId = pageId;
        this.type = type;
        this.sequence = sequence;
    }

    private int pageId;
    private String type;
    private int sequence;

    @Override
    public int getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
