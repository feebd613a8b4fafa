/*
 * Supplies ViewPager pages, one PromotionView per promotion. Each view uses the shared CTA click
 * listener and is styled by the hero flag. In hero mode only the first promotion is paged. Each
 * page view is added to the container when created, serves as its own page key, and is removed
 * when destroyed.
 */
package app.ui.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;
import androidx.viewpager.widget.PagerAdapter;
import app.promotion.CtaClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionPagerAdapter extends PagerAdapter {
    public final Context context;
    public final boolean hero;
    public final CtaClickListener ctaClickListener;
    public final List<PromotionItemUiModel> promotions;

    public PromotionPagerAdapter(Context context, List<PromotionItemUiModel> promotionList, boolean z, CtaClickListener ctaClickListener) {
        Intrinsics.checkNotNullParameter(promotionList, "promotionList");
        Intrinsics.checkNotNullParameter(ctaClickListener, "ctaClickListener");
        this.context = context;
        this.promotions = promotionList;
        this.hero = z;
        this.ctaClickListener = ctaClickListener;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Hero mode caps the count at one. Three promotions give 1 page in hero mode and 3
        // otherwise, and an empty list gives 0 either way.
        return (!this.hero || this.promotions.size() <= 1) ? this.promotions.size() : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        PromotionItemUiModel promotionItemUiModel = this.promotions.get(i);
        PromotionView promotionView = new PromotionView(this.context, null, 0, 6);
        promotionView.setClickListener(this.ctaClickListener);
        promotionView.setUiModel(promotionItemUiModel);
        promotionView.setHero(this.hero);
        viewGroup.addView(promotionView);
        // The view itself is the page key, which isViewFromObject matches by identity.
        return promotionView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "o");
        return view == obj;
    }
}
