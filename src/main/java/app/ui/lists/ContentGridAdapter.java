/*
 * Feeds a RecyclerView grid from a paged list of ContentUiModel and mixes extra rows in with the
 * content. getItemCount and getItemViewType share one position scheme: content cards come first, a
 * promotion sits at position 4 with an empty slot at 5 once there are at least four content items,
 * and a spinner is the last row while hasMore is set. onCreateViewHolder builds a holder for each
 * view type, and onBindViewHolder maps a raw position back to a content index. Card taps go to
 * onItemClick and promotion taps go to ctaListener.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContentSectionBinding;
import app.promotion.CtaClickListener;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.PromotionView;

/**
 * Paged adapter for a content grid. Besides content cards it shows a promotion after the
 * fourth item and a loading spinner at the end of the grid.
 */
public final class ContentGridAdapter extends androidx.paging.PagedListAdapter<ContentUiModel, RecyclerView.ViewHolder> {

    /**
     * Items match by id, and contents are also compared only by id, so a model whose other fields
     * change while its id stays the same is treated as unchanged.
     */
    public static final DiffUtil.ItemCallback<ContentUiModel> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<>() {
                @Override
                public boolean areItemsTheSame(ContentUiModel oldModel, ContentUiModel newModel) {
                    return hasSameId(oldModel, newModel);
                }

                @Override
                public boolean areContentsTheSame(ContentUiModel oldModel, ContentUiModel newModel) {
                    return hasSameId(oldModel, newModel);
                }

                private boolean hasSameId(ContentUiModel oldModel, ContentUiModel newModel) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldModel, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newModel, "newItem");
                    return oldModel.getId() == newModel.getId();
                }
            };

    /**
     * Receives the model of the tapped card. The click listener is set again on every bind, so it
     * always reports the model that is currently bound.
     */
    public final kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit> onItemClick;
    // The layout specifies whether items in this grid are portrait or landscape oriented.
    public final Section.Layout layout;
    public final CtaClickListener ctaListener;

    /**
     * When non-null and there are at least four content items, the promotion takes positions 4 and
     * 5. This field and hasMore are plain fields: assigning them does not notify the RecyclerView.
     */
    public PromotionItemUiModel promotion;
    // Whether a loading spinner is shown after the last item
    public boolean hasMore;

    public ContentGridAdapter(
            kotlin.jvm.functions.Function1<? super ContentUiModel, kotlin.Unit> onItemClick,
            Section.Layout layout,
            CtaClickListener ctaListener
    ) {
        super(DIFF_CALLBACK);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "layoutOrientation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctaListener, "ctaClickListener");
        this.onItemClick = (kotlin.jvm.functions.Function1<ContentUiModel, kotlin.Unit>) onItemClick;
        this.layout = layout;
        this.ctaListener = ctaListener;
    }

    /**
     * The result is content items, plus 1 for the spinner, plus 2 for the promotion. For example,
     * 10 items with a promotion and hasMore true gives 10 + 1 + 2 = 13. With only 3 items the
     * promotion is not counted, so the result is 3 + 1 = 4.
     */
    @Override
    public int getItemCount() {
        var otherItemCount = hasMore ? 1 : 0;
        int contentItemCount = super.getItemCount();

        return contentItemCount +
                (promotion != null && contentItemCount >= 4 ? otherItemCount + 2 : otherItemCount);
    }

    /**
     * View types are 0 for the spinner, 2 for the promotion, 3 for the empty slot after it and 1
     * for a content card. The spinner test runs first. For example, 4 items with a promotion and
     * hasMore give positions 0–3 as cards, 4 as the promotion, 5 as the slot and 6 as the spinner.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 && hasMore ? 0 :
                (position == 4 && promotion != null ? 2 : (position == 5 && promotion != null ? 3 : 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0: // Spinner
                View spinner = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_spinner,
                        parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(spinner, "from(parent.context).inf…m_spinner, parent, false)");
                holder = new SpinnerViewHolder(spinner);
                ViewGroup.LayoutParams params1 = spinner.getLayoutParams();
                // The spinner is stretched to the parent's inner width, so it fills a whole row
                // instead of one grid cell.
                params1.width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                spinner.setLayoutParams(params1);
                break;
            case 1: // Content card
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ContentSectionBinding binding = (ContentSectionBinding)
                        androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.rv_item_grid_content, parent, false, null);
                // Portrait images are used only for the VERTICAL layout; every other layout uses
                // the landscape ratio string.
                int stringResId = layout == Section.Layout.VERTICAL ?
                        R.string.content_portrait_image_aspect_ratio :
                        R.string.content_landscape_image_aspect_ratio;
                androidx.constraintlayout.widget.ConstraintSet constraintSet =
                        new androidx.constraintlayout.widget.ConstraintSet();
                // The constraints are cloned from the inflated root, changed, and applied back,
                // which swaps the image's ratio while keeping the rest of the card layout.
                constraintSet.clone(binding.rootLayout);
                constraintSet.setDimensionRatio(binding.primaryImage.getId(),
                        binding.primaryImage.getResources().getString(stringResId));
                constraintSet.applyTo(binding.rootLayout);
                holder = new ContentViewHolder(binding);
                break;
            case 2: // Promotion
                Context context = parent.getContext();
                var promotionView = new PromotionView(context, null, 0, 6);
                int lp = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                // The promotion height is 0.64 of the inner width. For example, an inner width of
                // 1000 gives a height of 640. The value is clamped to the int range before
                // rounding.
                double scaledHeight = lp * 0.64;
                if (Double.isNaN(scaledHeight)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int lp1 = scaledHeight > Integer.MAX_VALUE ? Integer.MAX_VALUE
                        : scaledHeight < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(scaledHeight);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(lp, lp1);
                promotionView.setLayoutParams(params);
                int padding = kotlin.math.MathKt.roundToInt(parent.getContext().getResources()
                        .getDimension(R.dimen.card_padding));
                promotionView.setPadding(padding, padding, padding, padding);
                holder = new PromotionViewHolder(promotionView);
                break;
            // View type 3, the slot after the promotion, gets an empty View as its placeholder.
            default: // Empty placeholder
                Context ctx = parent.getContext();
                View vv = new View(ctx);
                holder = new PlaceholderViewHolder(vv);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rawPosition) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // The switch runs on the view type, not the position. The spinner (type 0) has no branch,
        // so nothing is bound to it.
        int position = getItemViewType(rawPosition);

        switch (position) {
            case 1: // Content
                ContentViewHolder cHolder = (ContentViewHolder) holder;
                ContentSectionBinding b = cHolder.binding;
                // The promotion takes two slots starting at position 4
                int indexPosition = rawPosition >= 4 && promotion != null ? rawPosition - 2 : rawPosition;

                // getItem also tells the paged list which index is being shown, and the paged list
                // uses that to load more pages.
                Object item = getItem(indexPosition);
                ContentUiModel itemView = (ContentUiModel) item;

                b.setContentModel(itemView);
                b.setLayoutModel(layout);

                cHolder.itemView.setOnClickListener(v -> onItemClick.invoke(itemView));

                // Applies the model and layout to the views now, instead of waiting for the next
                // frame.
                b.executePendingBindings();
                break;
            case 2: // Promotion
                PromotionViewHolder pHolder = (PromotionViewHolder) holder;
                PromotionItemUiModel promotionView = promotion;
                var pv = pHolder.promotionView;
                pv.setClickListener(ctaListener);
                pv.setUiModel(promotionView);
                pv.setHero(false);
                break;
            case 3: // Slot after the promotion
                break;
        }
    }

    /**
     * Base holder for views that need no extra references; the spinner and content holders extend
     * it.
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SpinnerViewHolder extends PlaceholderViewHolder {

        public SpinnerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public final PromotionView promotionView;

        public PromotionViewHolder(PromotionView pv) {
            super(pv);
            promotionView = pv;
        }
    }

    public class ContentViewHolder extends PlaceholderViewHolder {
        public final ContentSectionBinding binding;

        public ContentViewHolder(ContentSectionBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }


    /** Shows the given paged list in place of the current one. */
    public void replaceItems(androidx.paging.PagedList<ContentUiModel> items) {
        // PagedListAdapter diffs the new list against the old one with DIFF_CALLBACK. promotion
        // and hasMore are left unchanged.
        submitList(items);
    }
}
