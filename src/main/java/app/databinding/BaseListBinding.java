/*
 * Holds the views of a list section layout, namely two ConstraintLayouts, a RecyclerView, a title
 * TextView and an ImageView, and exposes the section title. setTitle hands the text to the
 * abstract setLabel, while getTitle reads the label field, so getTitle shows a new title only if
 * the subclass's setLabel stores it in that field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public String label;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final ImageView seeMore;

    /**
     * The parameters come in a different order from the fields, and optionsBtn ends up in seeMore.
     */
    public BaseListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, RecyclerView recyclerView, ConstraintLayout contentLayout, ImageView optionsBtn, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.seeMore = optionsBtn;
    }

    public abstract void setLabel(String label);

    public RecyclerView getSectionRv() {
        return recyclerView;
    }

    public String getTitle() {
        return label;
    }

    public void setTitle(String title) {
        // This class never assigns label itself, so the stored value depends on the subclass.
        setLabel(title);
    }
}
