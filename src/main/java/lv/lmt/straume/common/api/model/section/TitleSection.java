/*
 * Smallest Section variant: a fixed id and title plus a mutable page id and sequence, with no menu
 * or type field.
 */
package lv.lmt.straume.common.api.model.section;

public final class TitleSection extends Section {
    private final int id;
    private final String title;

    public TitleSection(int id, String title, int pageId, int sequence) {
        this.id = id;
        this.title = title;
        this.pageId = pageId;
        this.sequence = sequence;
    }

    private int pageId;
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
}
