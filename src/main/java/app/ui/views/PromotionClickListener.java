/*
 * Click handler for a PromotionView item. The action code is fixed at construction and picks the
 * view's content, page or promotion link handler, which then receives the bound promotion item.
 * One class serves several buttons, one instance per code.
 */
package app.ui.views;

import android.view.View;

import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;
import kotlin.jvm.internal.Intrinsics;

// action 0-1 open the content, 2-3 the page, any other value the promotion link.
public final class PromotionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Target view; each branch null-checks it with Intrinsics, which throws NullPointerException
     * before any handler runs if it is missing.
     */
    public final PromotionView this$0;
    /**
     * Item captured at construction and passed unchanged, so later changes to the view's model do
     * not reach this listener.
     */
    public final PromotionItemUiModel $promotionItem;

    public PromotionClickListener(PromotionView promotionView, PromotionItemUiModel promotionItemUiModel, int action) {
        this.action = action;
        this.this$0 = promotionView;
        this.$promotionItem = promotionItemUiModel;
    }

    @Override
    public final void onClick(View it) {
        // Codes come in pairs with identical behaviour: 0 and 1 open the content, 2 and 3 the
        // page, 4 the promotion link.
        switch (this.action) {
            case 0:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onContentClicked(promotionItemUiModel);
                    return;
                }
            case 1:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onContentClicked(promotionItemUiModel);
                    return;
                }
            case 2:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onPageClicked(promotionItemUiModel);
                    return;
                }
            case 3:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onPageClicked(promotionItemUiModel);
                    return;
                }
            case 4:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onPromotionLinkClicked(promotionItemUiModel);
                    return;
                }
            // Any code outside 0 to 4, negatives included, falls through to the promotion link.
            default:
                {
                    PromotionView promotionView = this.this$0;
                    PromotionItemUiModel promotionItemUiModel = this.$promotionItem;
                    Intrinsics.checkNotNullParameter(promotionView, "this$0");
                    promotionView.onPromotionLinkClicked(promotionItemUiModel);
                    return;
                }
        }
    }
}
