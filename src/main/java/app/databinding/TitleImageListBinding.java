package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with an icon, a label and a list. The title is supplied through the subclass's
 * setTitle.
 */
public abstract class TitleImageListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final RecyclerView listRecyclerView;
    public final ImageView iconImageView;
    public final TextView labelTextView;
    /**
     * Written by the subclass's setTitle.
     */
    public String title;

    /**
     * Called internally by the data binding.
     *
     * @param bindingComponent is mostly ignored unless you do two-way binding.
     * @param root             is the root View for this binding.
     * @param localFieldCount  is the number of fields that have static binding.
     * @param rootLayout the outer layout
     * @param listRecyclerView the list
     * @param container the inner layout, not kept
     * @param iconImageView the icon
     * @param labelTextView the label
     */
    public TitleImageListBinding(
        Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, RecyclerView listRecyclerView,
        ConstraintLayout container, ImageView iconImageView, TextView labelTextView
    ) {
        // The container argument is accepted but not stored. Only rootLayout, the list, the icon
        // and the label are kept.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.listRecyclerView = listRecyclerView;
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;

    }

    public abstract void setTitle(@Nullable String title);

    public RecyclerView getMenuRv() {
        return listRecyclerView;
    }

    public String getImageTitle() {
        return title;
    }

    public void setImageTitle(String imageTitle) {
        setTitle(imageTitle);
    }
}
