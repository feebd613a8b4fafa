/*
 * Restarts the promotion slider's automatic rotation whenever the pager's scroll state changes, if
 * autoRotate was set.
 */
package app.ui.lists;

import androidx.viewpager.widget.ViewPager;

import lv.lmt.straume.mobile.uimodel.section.PromotionSectionUiModel;

public final class PromotionPageListener implements ViewPager.OnPageChangeListener {

    public final boolean autoRotate;

    public final SectionAdapter.PromotionSectionSliderViewHolder rotator;

    public final PromotionSectionUiModel model;

    public PromotionPageListener(boolean z, SectionAdapter.PromotionSectionSliderViewHolder promotionSectionSliderViewHolder, PromotionSectionUiModel promotionSectionUiModel) {
        this.autoRotate = z;
        this.rotator = promotionSectionSliderViewHolder;
        this.model = promotionSectionUiModel;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // This runs on every scroll state change, including the start of a drag, and restarts
        // rotation with the model's own interval. The other two callbacks do nothing.
        if (this.autoRotate) {
            SectionAdapter.PromotionSectionSliderViewHolder promotionSectionSliderViewHolder = this.rotator;
            promotionSectionSliderViewHolder.startAutoRotation(this.model.getAutoRotationInterval());
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
    }
}
