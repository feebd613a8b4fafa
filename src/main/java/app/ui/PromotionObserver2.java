/*
 * Observer that, for each non-null promotion model, makes the series details promotion view
 * visible and binds it to the fragment's call-to-action listener and to that model, in non-hero
 * mode.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.VideoDetailsBinding;
import app.livedata.DimensionUtils;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;

public final class PromotionObserver2<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public PromotionObserver2(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is skipped, leaving the view's visibility and content as they were.
        if (obj != null) {
            PromotionItemUiModel promotionItemUiModel = (PromotionItemUiModel) obj;
            PromotionView promotionView = ((VideoDetailsBinding) fragment.getBinding()).promotionView;
            DimensionUtils.show(promotionView);
            promotionView.setClickListener(fragment.ctaClickListener);
            promotionView.setUiModel(promotionItemUiModel);
            promotionView.setHero(false);
        }
    }
}
