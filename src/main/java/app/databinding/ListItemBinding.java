/*
 * Holds a list row's container and text view, plus the ListItemUiModel they display, which
 * subclasses store through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public abstract class ListItemBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final TextView textView;
    /**
     * Model for the row; subclasses assign it through setItem.
     */
    public ListItemUiModel item;

    public ListItemBinding(Object bindingComponent,
                           View root,
                           int localFieldCount,
                           FrameLayout container,
                           TextView textView) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.textView = textView;
    }

    public abstract void setItem(@Nullable ListItemUiModel item);
}
