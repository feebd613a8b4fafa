/*
 * Adapts a list of ContentUiModel items for a vertical section by handing them, the click callback
 * and Section.Layout.VERTICAL to ContentAdapter2, then adjusting each holder the parent creates.
 * After the parent builds a holder, the item's root ConstraintLayout is edited so the image view
 * takes its ratio from a string resource, while holders of view type 5 keep the parent's layout.
 */
package app.ui.lists;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSectionAdapter extends ContentAdapter2 {

    // Bit 1 of i marks the item list as left out, so an empty list is used.
    public ContentSectionAdapter(List items, Function1 onItemClick, int i) {
        this((i & 1) != 0 ? EmptyList.INSTANCE : items, onItemClick);
    }

    public ContentSectionAdapter(List<ContentUiModel> items, Function1<? super ContentUiModel, Unit> onItemClick) {
        super(items, onItemClick, Section.Layout.VERTICAL);
        // The items are already passed to the parent before this null check runs.
        Intrinsics.checkNotNullParameter(items, "children");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup item, int i) {
        Intrinsics.checkNotNullParameter(item, "parent");
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(item, i);
        // Every view type except 5 shows its image in the portrait aspect ratio.
        if (i != 5) {
            ConstraintLayout itemConstraint = onCreateViewHolder.itemView.findViewById(R.id.content_root_cl);
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the layout's present constraints, so applying the set below changes
            // only the image ratio and keeps every other constraint.
            constraintSet.clone(itemConstraint);

            constraintSet.setDimensionRatio(R.id.image_view, item.getResources().getString(R.string.content_portrait_image_aspect_ratio));
            constraintSet.applyTo(itemConstraint);
            itemConstraint.setConstraintSet(null);
            itemConstraint.requestLayout();

        }
        return onCreateViewHolder;
    }
}
