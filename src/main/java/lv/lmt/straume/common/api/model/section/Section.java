/*
 * Common base for section models: each subclass must supply an id and a title, and the base
 * defines the Layout choices.
 */
package lv.lmt.straume.common.api.model.section;

public abstract class Section {

    public enum Layout {
        VERTICAL,
        HORIZONTAL,
        SPECIAL_CONTENT_SLIDER,
        WIDE,
        TV_CHANNEL
    }

    public abstract int getId();
    public abstract String getTitle();
}
