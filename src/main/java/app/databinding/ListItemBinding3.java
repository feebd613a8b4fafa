/*
 * Abstract base for a list item binding that holds the current item model in a public field. The
 * concrete subclass stores the model in setItem and reads it during its bind pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public abstract class ListItemBinding3 extends ViewDataBinding {

    public ListItemUiModel mItem;

    public ListItemBinding3(final Object bindingComponent,
                              final View root,
                              final int localFieldCount) {
        super(bindingComponent,
              root,
              localFieldCount);
    }

    public abstract void setItem(final ListItemUiModel pItem);
}
