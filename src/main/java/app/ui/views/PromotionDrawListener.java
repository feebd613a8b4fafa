/*
 * Draw listener that reports a promotion impression once: the first time the PromotionView is
 * drawn with part of it on screen and it has a ui model. Then it sets the view's
 * impressionReported flag, calls the click listener's onPromotionImpression with the item id and
 * posts its own removal. If the impression was already reported, it only posts the removal.
 */
package app.ui.views;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.promotion.CtaClickListener;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionDrawListener implements ViewTreeObserver.OnDrawListener {
    public final PromotionView promotionView;

    public PromotionDrawListener(PromotionView promotionView) {
        this.promotionView = promotionView;
    }

    @Override
    public final void onDraw() {
        Intrinsics.checkNotNullParameter(this.promotionView, "this$0");
        Runnable it;
        if (this.promotionView.impressionReported) {
            it = this::removeSelf;
        } else if (this.promotionView.getGlobalVisibleRect(new Rect())) {
            PromotionItemUiModel item = this.promotionView.getUiModel();
            if (item == null) {
                // Without a model nothing is reported and the listener stays registered, so a
                // later draw can report.
                return;
            }
            this.promotionView.impressionReported = true;
            CtaClickListener clickListener = this.promotionView.getClickListener();
            if (!(clickListener == null)) {
                clickListener.onPromotionImpression(item.getId());
            }
            it = this::removeSelf;
        } else {
            return;
        }
        // The removal is posted because ViewTreeObserver does not allow an OnDrawListener to be
        // removed during onDraw.
        this.promotionView.post(it);
    }

    private void removeSelf() {
        // Removes the listener held in the view's onDrawListener field.
        this.promotionView.getViewTreeObserver().removeOnDrawListener(this.promotionView.onDrawListener);
    }
}
