/*
 * Horizontal-layout form of ContentAdapter2: it passes Section.Layout.HORIZONTAL and the list to
 * the base adapter. When a holder is created, it resets the image of every card whose view type is
 * not 5 to the landscape aspect ratio read from resources.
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

public class HorizontalContentAdapter extends ContentAdapter2 {

    /**
     * Only bit 0 of mask is read. For example, mask 1 passes the empty list and ignores children,
     * while mask 0 or 2 passes children.
     */
    public HorizontalContentAdapter(List children, kotlin.jvm.functions.Function1 onItemClick, int mask) {
        // bit 0 of mask selects the default empty list
        super((mask & 1) != 0 ? kotlin.collections.EmptyList.INSTANCE : children, onItemClick, Section.Layout.HORIZONTAL);
    }

    public HorizontalContentAdapter(
        List<ContentUiModel> children,
        kotlin.jvm.functions.Function1<? super ContentUiModel, kotlin.Unit> onItemClick) {
        super(children, onItemClick, Section.Layout.HORIZONTAL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Type 5 holders keep the layout the base adapter gave them. All other holders must
        // contain content_root_cl and image_view, or the cast and constraint calls fail.
        if (viewType != 5) {
            ConstraintLayout layout = (ConstraintLayout) holder.itemView.findViewById(R.id.content_root_cl);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            String ratio = parent.getResources().getString(R.string.content_landscape_image_aspect_ratio);
            constraintSet.setDimensionRatio(R.id.image_view, ratio);
            constraintSet.applyTo(layout);
            // applyTo has already written the ratio onto image_view. Clearing any set stored on
            // the layout and then requesting layout makes the next pass measure with the new
            // ratio.
            layout.setConstraintSet(null);
            layout.requestLayout();
        }
        return holder;
    }
}
