/*
 * A server-chosen section that is fixed at construction: every value is set once in the
 * constructor and read through getters, with getId and getTitle overriding Section's. Nothing is
 * checked, so any argument may be null except the int id and the boolean flag.
 */
package lv.lmt.straume.common.api.model.section;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.content.Content;

/**
 * A section whose contents the server picks (for example "myRecords"); meta tells the paging.
 */
public final class AlgorithmSection extends Section {
    private final int id;
    private final String title;
    private final String code;
    private final boolean showTitle;
    private final Layout layout;
    /**
     * Stored as passed; the caller's list is shared, not copied.
     */
    private final List<Content> contents;
    /**
     * Paging of the contents (current page, last page, total, tags), or null when no meta is
     * given.
     */
    private final ApiData.Meta meta;

    public AlgorithmSection(int id, String title, String code, boolean showTitle, Layout layout,
            List<Content> contents, ApiData.Meta meta) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.showTitle = showTitle;
        this.layout = layout;
        this.contents = contents;
        this.meta = meta;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public Layout getLayout() {
        return layout;
    }

    public List<Content> getContents() {
        return contents;
    }

    public ApiData.Meta getMeta() {
        return meta;
    }
}
