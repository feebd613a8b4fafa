package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;

/**
 * Base for rv_item_content_wide, the card of a WIDE section row, bound from a content model.
 */
public abstract class WideContentBinding extends ViewDataBinding {
    public ContentUiModel content;

    public WideContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setContent(@Nullable ContentUiModel content);
}
