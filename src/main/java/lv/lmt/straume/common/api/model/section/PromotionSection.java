/*
 * A section of promotions fixed at construction; isSlider and visual choose how the list is shown,
 * and the promotion list is kept as passed, not copied.
 */
package lv.lmt.straume.common.api.model.section;

import java.util.List;

/**
 * A section of promotions, shown as a hero slider or another visual.
 */
public final class PromotionSection extends Section {

    /**
     * Two visual styles; visual may still be null, as the constructor does not check it.
     */
    public enum Visual {
        HERO,
        MEDIUM
    }

    private final int id;
    private final String title;
    private final boolean isSlider;
    private final Visual visual;
    private final List<Promotion> promotion;

    public PromotionSection(int id, String title, boolean isSlider, Visual visual, List<Promotion> promotion) {
        this.id = id;
        this.title = title;
        this.isSlider = isSlider;
        this.visual = visual;
        this.promotion = promotion;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Named isSlider, so Kotlin callers read it as the isSlider property.
     */
    public boolean isSlider() {
        return isSlider;
    }

    public Visual getVisual() {
        return visual;
    }

    public List<Promotion> getPromotion() {
        return promotion;
    }
}
