/*
 * Fills the playlist screen's promotion view from each non-null promotion UI model. The view is
 * shown, given the fragment's call-to-action click listener, bound to the model and set to
 * non-hero style. A null value leaves the view untouched, in whatever visibility it had.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.PlaylistDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;
import app.livedata.DimensionUtils;

public final class PromotionObserver<T> implements Observer {
    public final PlaylistDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            PromotionItemUiModel promotionItemUiModel = (PromotionItemUiModel) obj;
            PromotionView promotionView = ((PlaylistDetailsBinding) this.fragment.getBinding()).promotionView;
            Intrinsics.checkNotNullExpressionValue(promotionView, "");
            DimensionUtils.show(promotionView);
            promotionView.setClickListener(this.fragment.ctaClickListener);
            promotionView.setUiModel(promotionItemUiModel);
            promotionView.setHero(false);
        }
    }

    public PromotionObserver(PlaylistDetailsFragment playlistDetailsFragment) {
        this.fragment = playlistDetailsFragment;
    }
}
