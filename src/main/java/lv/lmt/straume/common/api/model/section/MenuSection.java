/*
 * Section variant tied to a menu: id, title and the showTitle flag are fixed when the object is
 * built. Page id, sequence, menu id and the Menu object stay mutable through setters. getId and
 * getTitle fulfil the Section contract.
 */
package lv.lmt.straume.common.api.model.section;

import lv.lmt.straume.common.api.model.Menu;

public final class MenuSection extends Section {

    private final int id;
    private final String title;
    private final boolean showTitle;

    public MenuSection(
            int id,
            String title,
            boolean showTitle,
            int pageId,
            int sequence,
            int menuId,
            Menu menu) {
        this.id = id;
        this.title = title;
        this.showTitle = showTitle;
        this.pageId = pageId;
        this.sequence = sequence;
        this.menuId = menuId;
        this.menu = menu;
    }

    private int pageId;
    private int sequence;
    private int menuId;
    /**
     * Kept separately from menuId: setMenu and setMenuId each change one field without touching
     * the other, so nothing here keeps them matched.
     */
    private Menu menu;

    @Override
    public int getId() {
        return id;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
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

    public boolean getShowTitle() {
        return showTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
